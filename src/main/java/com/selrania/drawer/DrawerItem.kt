/*
 * Lists the navigation drawer entries, each pairing a string resource for its title with a numeric
 * item type.
 */
package com.selrania.drawer

import com.zzwm.whatsmonitor.R

internal enum class DrawerItem constructor(val titleRes: Int, itemType: Int) {
    UPDATE_APP(R.string.update_app_string, 1),
    MY_NUMBERS(R.string.my_numbers, 1),
    RESULTS(R.string.results, 1),
    SETTINGS(R.string.settings, 1),
    PROFILE(R.string.profile, 1),
    SYSTEM_STATUS(R.string.system_messages, 1),
    FREQUENT_QUESTIONS(R.string.frequent_questions, 1),
    SUPPORT(R.string.support, 1),
    TERMS_AND_CONDITIONS(R.string.terms_and_conditions, 1),
    LOGOUT(R.string.logout, 1),
    /**
     * ADMINISTRATOR is the only entry with item type 2; every other entry uses 1.
     */
    ADMINISTRATOR(R.string.administrator, 2);

    val itemType: Int

    init {
        this.itemType = itemType
    }
}
