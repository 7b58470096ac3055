package com.e1c.langtool.v8.dt.moxel;

import com.e1c.langtool.common.StringUtils;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Дополнительные функции для работы с макетами
 */
public class MoxelUtils
{
    /**
     * Регулярное выражение для выделения параметра подстановки
     */
    private static final Pattern PARAMETER_PATTERN =
        Pattern.compile(
            "\\[\\b([A-Za-zА-яЁё_]+[a-zA-ZА-яЁё0-9_\\.]+)\\b\\]", //$NON-NLS-1$
            Pattern.UNICODE_CHARACTER_CLASS);

    /**
     * Выбирает параметры подстановки из текста
     *
     * @param nlsString Шаблона строки, содержащий параметры подстановки.
     * @return Коллекция пар: <Имя параметра, параметр в шаблоне>.
     */
    public static Map<String, String> getParamsMapFromNls(String nlsString)
    {
        if (StringUtils.isNullOrEmpty(nlsString))
            return Maps.newHashMap();

        // Matches a bracketed name such as "[Doc.Number]": a letter or underscore, then at least
        // one letter, digit, underscore or dot. So "[A]" and names ending in a dot, like "[Doc.]",
        // are not matched.
        Matcher m = PARAMETER_PATTERN.matcher(nlsString);

        // Keyed by name, so repeats collapse: "[Sum1] and [Sum1]" gives one entry, Sum1 →
        // "[Sum1]".
        Map<String, String> params = Maps.newHashMap();
        while (m.find())
        {
            final String source = m.group(0);
            final String param = m.group(1);
            if (StringUtils.isNotEmpty(param))
                params.put(param, source);
        }
        return params;
    }

    private MoxelUtils()
    {
        throw new IllegalAccessError("Utility class"); //$NON-NLS-1$
    }
}
