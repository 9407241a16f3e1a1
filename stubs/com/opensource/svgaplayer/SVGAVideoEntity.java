// Stand-in for SVGAPlayer's SVGAVideoEntity (not served; a renderer): the decoded file's bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
