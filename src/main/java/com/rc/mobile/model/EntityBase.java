package com.rc.mobile.model;

import java.io.Serializable;

/**
 * Base of the entities: Serializable, so they travel in Intents. It has no fields, so that a
 * subclass's own objid is its only one (as JSON key and as column).
 */
public class EntityBase implements Serializable {

	private static final long serialVersionUID = 1L;
}
