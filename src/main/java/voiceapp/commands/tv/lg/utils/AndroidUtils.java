/*
 * Checked once when the class loads, so later locale changes go unseen.
 */
package voiceapp.commands.tv.lg.utils;

import java.util.Locale;

public class AndroidUtils {

    public static boolean isLocaleRu = Locale.getDefault().getLanguage().startsWith("ru");

}
