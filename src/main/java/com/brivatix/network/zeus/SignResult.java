/*
 * Holds the parts of a signed request: a body, a Content-Type value and five EL- header values.
 * Each field is mapped by Gson's SerializedName to its exact key, and every field has a getter and
 * a setter.
 */
package com.brivatix.network.zeus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SignResult implements Serializable {

    @SerializedName("body")
    private String body;

    /**
     * The serialized keys keep the header spelling with hyphens, such as "Content-Type" and
     * "EL-SIGN", while the Java names drop them. This lets a JSON object with those keys map onto
     * these fields in both directions.
     */
    @SerializedName("Content-Type")
    private String contentType;

    @SerializedName("EL-AUTH")
    private String elauth;

    @SerializedName("EL-ECT")
    private String elect;

    @SerializedName("EL-NS")
    private String elns;

    @SerializedName("EL-SIGN")
    private String elsign;

    @SerializedName("EL-VER")
    private String elver;

    public final String getBody() {
        return body;
    }

    public final String getContentType() {
        return contentType;
    }

    public final String getElauth() {
        return elauth;
    }

    public final String getElect() {
        return elect;
    }

    public final String getElns() {
        return elns;
    }

    public final String getElsign() {
        return elsign;
    }

    public final String getElver() {
        return elver;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setElauth(String elauth) {
        this.elauth = elauth;
    }

    public final void setElect(String elect) {
        this.elect = elect;
    }

    public final void setElns(String elns) {
        this.elns = elns;
    }

    public final void setElsign(String elsign) {
        this.elsign = elsign;
    }

    public final void setElver(String elver) {
        this.elver = elver;
    }
}
