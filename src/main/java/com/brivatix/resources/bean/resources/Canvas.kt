/*
 * A serializable value that holds a canvas position and size.
 */
package com.brivatix.resources.bean.resources

class Canvas(val position: Position, val size: Size): java.io.Serializable {
}
