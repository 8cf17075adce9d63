package com.rc.mobile.model;

/**
 * A leave-message, request and reply type of submitLiuyanzixun / searchLiuyanzixun; no member is
 * used.
 */
public class LiuyanSubmit extends EntityBase {
}
