package unnamed;

import java.util.Locale;

/** The languages the "language" setting can name by a code that a plain Locale cannot express. */
public enum LanguageOption {
    ENGLISH("en", Locale.ENGLISH),
    CHINESE_SIMPLIFIED("zh-CN", Locale.SIMPLIFIED_CHINESE),
    CHINESE_TRADITIONAL("zh-TW", Locale.TRADITIONAL_CHINESE),
    PORTUGUESE_BRAZIL("pt-BR", new Locale("pt", "BR"));

    public final String code;
    public final Locale locale;

    LanguageOption(String code, Locale locale) {
        this.code = code;
        this.locale = locale;
    }
}
