package com.mitavik.android.client.api;

import java.io.Serializable;

/**
 * id
 * name
 */
public class MitaVikSystem implements Serializable {

    /**
     * No serialVersionUID is declared, so changing fields changes the default serialization id.
     */
    private int id;
    private String name;

    public MitaVikSystem() {

    }
}
