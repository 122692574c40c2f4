/*
 * Supplies the document picker with its set of document types and a way to get a name for a Uri.
 * The same 16 formats appear twice. getAllMIMETYPES returns literal MIME strings for the system
 * picker. getAllExtension resolves each extension through the platform MimeTypeMap at call time,
 * and its results are bound to the 16 placeholders of IN in a MediaStore selection. ASC and
 * EXTERNAL supply that query's sort direction and volume name, and queryName gives a fallback
 * title for a row that has no display name.
 */
package com.example.media.document_picker

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

class DocumentExtension {
    companion object {

        const val EMPTY_STRING = ""

        /**
         * Appended after a column name to form a MediaStore sort order, e.g. "_display_name ASC".
         */
        const val ASC = "ASC"

        // Placeholders for the 16 MIME types returned by getAllExtension()
        const val IN = "IN(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Literal MIME types handed to the system picker, listed in the same order as the
         * extensions below.
         */
        private const val PDF = "application/pdf"
        private const val DOC = "application/msword"
        private const val DOCX =
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        private const val XLS = "application/vnd.ms-excel"
        private const val XLSX =
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        private const val PPT = "application/vnd.ms-powerpoint"
        private const val PPTX =
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        private const val TXT = "text/plain"
        private const val CSV = "text/csv"
        private const val RTF = "application/rtf"
        private const val ODT = "application/vnd.oasis.opendocument.text"
        private const val ODS = "application/vnd.oasis.opendocument.spreadsheet"
        private const val ODP = "application/vnd.oasis.opendocument.presentation"
        private const val EPUB = "application/epub+zip"
        private const val HTML = "text/html"
        private const val XML = "text/xml"

        /**
         * Extensions looked up in MimeTypeMap by getMimetype, so the MediaStore filter uses the
         * device's own extension-to-type mapping.
         */
        private const val PDF_EX = "pdf"
        private const val DOC_EX = "doc"
        private const val DOCX_EX = "docx"
        private const val XLS_EX = "xls"
        private const val XLSX_EX = "xlsx"
        private const val PPT_EX = "ppt"
        private const val PPTX_EX = "pptx"
        private const val TXT_EX = "txt"
        private const val CSV_EX = "csv"
        private const val RTF_EX = "rtf"
        private const val ODT_EX = "odt"
        private const val ODS_EX = "ods"
        private const val ODP_EX = "odp"
        private const val EPUB_EX = "epub"
        private const val HTML_EX = "html"
        private const val XML_EX = "xml"

        /**
         * Volume name passed to MediaStore.Files.getContentUri to select shared external storage.
         */
        const val EXTERNAL = "external"
        /**
         * Uri schemes that queryName tells apart; they are matched by exact, case-sensitive
         * equals.
         */
        private const val FILES = "file"
        private const val CONTENTS = "content"

        /**
         * Passed by DocumentPicker as the MIME filter of every picker launch, so a document
         * matching any entry can be chosen.
         */
        fun getAllMIMETYPES() = arrayOf(
            PDF, DOC, DOCX, XLS, XLSX, PPT, PPTX, TXT, CSV, RTF, ODT, ODS, ODP, EPUB, HTML, XML,
        )

        /**
         * Returns null when the platform map has no entry for the extension.
         */
        private fun getMimetype(extension: String): String? =
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension)

        /**
         * Same order as getAllMIMETYPES. An entry is null where the platform map knows no type for
         * that extension. The array length must stay equal to the ? count in IN, because each
         * element binds one placeholder.
         */
        fun getAllExtension() = arrayOf(
            getMimetype(PDF_EX),
            getMimetype(DOC_EX),
            getMimetype(DOCX_EX),
            getMimetype(XLS_EX),
            getMimetype(XLSX_EX),
            getMimetype(PPT_EX),
            getMimetype(PPTX_EX),
            getMimetype(TXT_EX),
            getMimetype(CSV_EX),
            getMimetype(RTF_EX),
            getMimetype(ODT_EX),
            getMimetype(ODS_EX),
            getMimetype(ODP_EX),
            getMimetype(EPUB_EX),
            getMimetype(HTML_EX),
            getMimetype(XML_EX),
        )


        /**
         * Returns the last path segment for "file" URIs, the MediaStore TITLE of the first row for
         * "content" URIs, and an empty string for any other scheme, for a null or empty cursor or
         * for a null title.
         */
        fun queryName(resolver: ContentResolver, scheme: String?, uri: Uri): String {

            if (scheme.equals(FILES)) {
                // For file Uris the name comes straight from the path, without querying the
                // resolver.
                return uri.lastPathSegment.toString()
            } else if (scheme.equals(CONTENTS)) {
                val returnCursor: Cursor? =
                    resolver.query(uri, arrayOf(MediaStore.MediaColumns.TITLE), null, null, null)
                // A cursor with no rows is closed rather than read, so moveToFirst() is never
                // called on an empty result; a null title gives the empty string.
                returnCursor?.use {
                    if (returnCursor.count != 0) {
                        // Throws IllegalArgumentException if the provider's cursor has no TITLE
                        // column.
                        val columnIndex: Int =
                            returnCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
                        returnCursor.moveToFirst()
                        return returnCursor.getString(columnIndex) ?: EMPTY_STRING
                    }
                }
            }
            return EMPTY_STRING
        }
    }
}
