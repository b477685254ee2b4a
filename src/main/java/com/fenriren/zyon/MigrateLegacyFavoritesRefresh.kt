/*
 * Refreshes the activity's category counts after legacy favorites are migrated.
 */
package com.fenriren.zyon

internal fun refreshAfterLegacyMigration(activity: SeriesActivity) {
    activity.refreshCategoryCounts(true)
}
