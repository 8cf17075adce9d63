/*
 * Holds a single long value, dsbh, on an EntityBase subclass; dsbh reads 0 until setDsbh is
 * called.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class CansairenyuanIn extends EntityBase {
    private long dsbh;

    public long getDsbh() {
        return dsbh;
    }

    public void setDsbh(long dsbh) {
        this.dsbh = dsbh;
    }

}
