package app.index;

import com.daltenia.hide.photo.videolock.R;

/**
 * Kinds of file that the file picker shows, each with its extensions, icon and label
 * (the picker's counterpart of MaterialFilePicker's FileType). NameIndex maps extensions to them.
 */
public enum FileType {
    DIRECTORY(R.drawable.h4_ic_folder, "Folder"),
    DOCUMENT(R.drawable.h4_ic_document, "Document", "doc", "docm", "docx", "dot", "mcw", "rtf", "pages", "odt", "ott", "txt"),
    PDF(R.drawable.h4_ic_document, "PDF document", "pdf"),
    SPREADSHEET(R.drawable.h4_ic_document, "Spreadsheet", "xls", "xlk", "xlsb", "xlsm", "xlsx", "xlr", "xltm", "xlw", "numbers", "ods", "ots"),
    PRESENTATION(R.drawable.h4_ic_document, "Presentation", "pptx", "keynote", "ppt", "pps", "pot", "odp", "otp"),
    ARCHIVE(R.drawable.h4_ic_archive, "Archive", "cab", "7z", "alz", "arj", "bzip2", "bz2", "dmg", "gzip", "gz", "jar", "lz", "lzip", "lzma", "zip", "rar", "tar", "tgz"),
    APK(R.drawable.h4_ic_archive, "Android package", "apk"),
    CERTIFICATE(R.drawable.h4_ic_document, "Certificate", "cer", "der", "pfx", "p12", "arm", "pem");

    public final int iconResId;
    public final String label;
    public final String[] names;

    FileType(int iconResId, String label, String... names) {
        this.iconResId = iconResId;
        this.label = label;
        this.names = names;
    }
}
