// Stand-in for the emoticon keyboard module's CommentPreparesBean (com.keyboard, an in-house module not in
// this tree): a prepared comment in the server settings; the app reads none of its fields.
package com.keyboard.bean;

public class CommentPreparesBean {
}
