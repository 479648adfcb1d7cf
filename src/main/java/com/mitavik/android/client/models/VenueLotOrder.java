/*
 * Serializable order made up of a list of lot order entries.
 */
package com.mitavik.android.client.models;

import java.io.Serializable;
import java.util.ArrayList;

public class VenueLotOrder implements Serializable {
    public ArrayList<VenueLotOrderEntry> entry;
}
