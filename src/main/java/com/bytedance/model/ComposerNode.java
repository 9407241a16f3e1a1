package com.bytedance.model;

import java.util.Objects;

/**
 * One adjustable item of the effect composer: its id, the composer package it lives in (a path under the
 * compose dir), the key the renderer knows it by and its strength (0..1). Nodes are equal by id, so a set
 * holds one value per item.
 */
public class ComposerNode {

    public int id;
    public String node;
    public String key;
    public float value;

    public ComposerNode(int id, String node, String key, float value) {
        this.id = id;
        this.node = node;
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComposerNode && ((ComposerNode) o).id == id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
