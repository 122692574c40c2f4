/*
 * Holds app-wide keys, formats, labels, URL fragments, event names, database names, product IDs
 * and vCard tokens as compile-time constants. A few members are plain vars instead: mutable state
 * that lives for the process and is shared by every reader. Nothing here saves them, so they
 * return to their initial values when the process restarts. The nested objects only group related
 * names.
 */
package com.garbenia.myapplicationlatest.utils

object Constants {
    const val tabItem = "tabItem"
    const val PREFERENCES = "app_prefs"
    const val folderName = "data_backup_video_recovery"
    const val zip = "zip"
    /**
     * Any code can reassign these vars, so the last writer wins; counter starts at one and the
     * flags start false.
     */
    var CONNECTED_DEVICE_NAME = ""
    var counter = 1
    var privacyButtonClicked = false
    var arePrivacyOptionsRequired = false
    var consent = false
    var isSubscribed = false
    var premiumInfoOpened = false

    const val images = "Images"
    const val contacts = "Contacts"
    const val contacts_ = "contacts_"
    const val backup_ = "backup_"
    const val audios = "Music"
    const val videos = "Videos"
    const val apps = "Apps"
    const val doc = "Documents"
    const val empty = ""
    const val slash = "/"
    const val hash = "#"
    const val vcf = ".vcf"
    const val per = "%"
    /**
     * Two distinct int codes, 1 and 0, that mark whether an entry is a header; compare against
     * these names rather than literal numbers.
     */
    const val HEADER = 1
    const val NOT_HEADER = 0
    const val IS_FILE_SELECTION = "is_file_selection"
    /**
     * Fields are zero-padded and run from year down to second with no spaces or colons, so
     * formatted stamps sort by time as plain text.
     */
    const val dateTimeFormat = "yyyy-MM-dd_HH-mm-ss"
    const val EXTERNAL = "external"
    const val INTERNAL_STORAGE = "Internal storage"
    const val YESTERDAY = "Yesterday"
    const val TODAY = "Today"
    /**
     * Yields a two-digit day, a locale-dependent short month name and a four-digit year, separated
     * by spaces.
     */
    const val DATE_LABEL_OUTPUT_FORMAT = "dd MMM yyyy"
    const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd"
    const val EMPTY_STRING = ""
    const val SHARE_VIA = "Share via"
    const val TEXT_PLAIN = "text/plain"
    const val CHECK_OUT = "Check out this app!"

    const val SKU = "&sku="
    /**
     * This and PLAY_STORE_BASE end with id= and need an application ID appended to form a full
     * link.
     */
    const val CHECK_OUT_APP  = "I found this awesome app: https://play.google.com/store/apps/details?id="
    const val PLAY_STORE_BASE = "https://play.google.com/store/apps/details?id="
    const val PLAY_STORE_SUB = "http://play.google.com/store/account/subscriptions"
    /**
     * The market scheme opens an installed store app; PLAY_STORE_APP_ERROR holds the message text
     * for when no such app is found.
     */
    const val URI_PREFIX = "market://details?id="
    const val SCHEME = "package"
    const val PACKAGE = "?package="
    const val PLAY_STORE_APP_ERROR = "Play Store app not found."
    const val UNABLE_SHARE_MSG = "No app found to handle the share intent."
    /**
     * Event name strings; several values differ from their constant names, such as
     * DATA_TRANSFER_RESULT ending in _started, so match logged events by value.
     */
    object EVENTS {
        const val CONNECTION_SCREEN_SENDER = "connection_screen_sender"
        const val CONNECTION_SCREEN_RECEIVER = "connection_screen_receiver"
        const val CONNECTION_ESTABLISHED_SENDER = "connection_established_sender"
        const val CONNECTION_ESTABLISHED_RECEIVER = "connection_established_receiver"
        const val SENDER_DISCONNECT_CLICKED = "sender_disconnect_clicked"
        const val SENDER_CANCELLED_TRANSFER = "sender_cancelled_transfer"
        const val RECEIVER_CANCELLED_TRANSFER = "receiver_cancelled_transfer"
        const val RECEIVER_STOP_RECEIVING = "receiver_stopped_receiving"
        const val RECEIVER_DISCONNECT_CLICKED = "receiver_disconnect_clicked"
        const val RECEIVER_READY_CLICKED = "receiver_ready_clicked"
        const val SENDER_SEND_CLICKED = "sender_send_clicked"
        const val DATA_TRANSFER_RESULT = "data_transfer_result_started"
        const val DATA_TRANSFER_RESULT_FINISHED = "data_transfer_result_finish"
        const val DATA_SELECTION_STARTED = "data_selection_started"
        const val DATA_SELECTION_COMPLETED = "data_selection_completed"
        const val PERMISSIONS_SCREEN_STARTED = "permissions_screen_started"
        const val PERMISSIONS_GRANTED = "permissions_granted"
        const val PERMISSIONS_DENIED = "permissions_denied"
        const val HOME_FRAGMENT_STARTED = "home_fragment_started"
        const val HOME_FRAGMENT_VIEW_HISTORY = "home_fragment_view_history"
        const val HOME_FRAGMENT_SEND = "home_fragment_send"
        const val HOME_FRAGMENT_RECEIVE = "home_fragment_receive"
        const val GET_STARTED_SPLASH = "get_started_splash"
        const val PREMIUM_SCREEN_STARTED = "premium_screen_started"
        const val PREMIUM_SCREEN_QUARTERLY = "premium_screen_quarterly_purchase_clicked"
        const val PREMIUM_SCREEN_YEARLY = "premium_screen_yearly_purchase_clicked"
        const val PREMIUM_SCREEN_MONTHLY = "premium_screen_monthly_purchase_clicked"
        const val PREMIUM_SCREEN_CLOSE = "premium_screen_close"
        const val PREMIUM_INTRO_SCREEN = "premium_intro_screen_started"
        const val PREMIUM_INTRO_PURCHASE = "premium_intro_screen_purchase"
        const val PREMIUM_INTRO_SKIP = "premium_intro_screen_skip"
        const val PREMIUM_HOME_SCREEN_TOOLBAR = "premium_home_screen_toolbar"
        const val PREMIUM_HOME_SCREEN_CARD = "premium_home_screen_card"
    }

    /**
     * Database file name and connections table name, kept together so queries and schema use the
     * same strings.
     */
    object Database {
        const val DATABASE_NAME = "connections-db"
        const val CONNECTIONS = "connections"
    }

    /**
     * Product ID strings for the three subscription periods; lookups compare them as exact
     * strings.
     */
    object PRODUCTS {
        const val MONTHLY = "com.smartswitchdaily.monthly"
        const val QUARTERLY = "com.smartswitchdaily.quarterly"
        const val YEARLY = "com.smartswitchdaily.yearly"
    }
    /**
     * In vCard text a card opens with BEGIN:VCARD and closes with END:VCARD; FN carries the
     * formatted name and TEL a phone number. The label constants below are plain space-separated
     * strings.
     */
    object VCF {
        const val BEGIN = "BEGIN"
        const val VCARD = "VCARD"
        const val END = "END"
        const val FN = "FN"
        const val TEL = "TEL"
        const val PHONE_HOME = "PHONE HOME"
        const val PHONE_MOBILE = "PHONE MOBILE"
        const val PHONE_WORK_FAX = "PHONE WORK FAX"
        const val PHONE_PAGER = "PHONE PAGER"
        const val PHONE_MAIN = "PHONE MAIN"
        const val PHONE_WORK = "PHONE WORK"
        const val PHONE_EMAIL = "PHONE EMAIL"
        const val EMAIL_HOME = "EMAIL HOME"
        const val EMAIL_MOBILE = "EMAIL MOBILE"
        const val EMAIL_WORK = "EMAIL WORK"
        const val EMAIL_MAIN = "EMAIL MAIN"
        const val EMAIL_WORK_FAX = "EMAIL WORK FAX"
        const val EMAIL_PAGER = "EMAIL PAGER"
    }


}
