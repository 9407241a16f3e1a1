/*
 * A serializable layer: a string key with its PositionX and SizeX.
 */
package com.brivatix.resources.bean.resources

class Layer(val key:String, val position: PositionX,val size: SizeX): java.io.Serializable {
}
