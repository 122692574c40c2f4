package com.example.media.constants

class Constants {

    companion object{
        const val KEY = "KEY"
        const val DOCUMENT = "document"
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val AUDIO = "audio"
        const val CONTACT = "contact"
        const val APK = "apk"
        const val INSTALLED_APPS = "installed_apps"
        /**
         * The *_INPUT values are MIME types for pickers and intents. The plain names above are
         * category tags, not MIME types.
         */
        const val IMAGE_INPUT = "image/*"
        const val VIDEO_INPUT = "video/*"
        const val AUDIO_INPUT = "audio/*"
        const val APK_INPUT = "application/vnd.android.package-archive"
        const val EXTERNAL = "external"
        const val CONTACTS_FILE_NAME = "contacts.vcf"
    }
}
