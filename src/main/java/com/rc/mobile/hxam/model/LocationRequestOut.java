package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * Reply of requestLocationInfo; no member is read.
 */
public class LocationRequestOut extends EntityBase {
}
