package com.garrovia.sdk.DB;

/**
 * The history tables live in the same local database as the regions.
 */
public class DbUtil extends UnitDbUtil {
}
