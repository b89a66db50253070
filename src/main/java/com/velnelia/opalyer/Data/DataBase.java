package com.velnelia.opalyer.Data;

import java.io.Serializable;

/**
 * Base of the app's data beans. Gson, Parcel and BinaryCodec fill the subclasses; check() runs
 * after a bean is filled and displayAll() lists it for debugging.
 */
public class DataBase implements Serializable {

    public void check() {
        displayAll();
    }

    protected void displayAll() {
    }
}
