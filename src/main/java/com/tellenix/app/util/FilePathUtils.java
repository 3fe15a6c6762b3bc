/*
 * Text-only handling of Unix and Windows style paths; nothing touches the file system.
 * getPrefixLength splits a path into its root (leading slash, drive, '~' home or UNC server) and
 * the rest, and most other methods build on it, returning null when it reports an unparsable path
 * with -1. normalizeCore rewrites separators, collapses repeated ones and resolves '.' and '..'
 * segments inside one char buffer. The name and extension helpers work from the last '/' or '\'
 * and the last '.' after it.
 */
package com.tellenix.app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 文件路径操作类
 */
public class FilePathUtils {
    private static final char UNIX_SEPARATOR = '/';
    private static final char WINDOWS_SEPARATOR = '\\';

    private static final char SYSTEM_SEPARATOR =File.separatorChar;
    /**
     * The separator that is foreign on this platform; set once by the static block and used by
     * normalizeCore to pick which character to rewrite.
     */
    private static char otherSeparator;
    static {
        if (isSystemWindows()) {
            otherSeparator = UNIX_SEPARATOR;
        } else {
            otherSeparator = WINDOWS_SEPARATOR;
        }
    }
    public static final char EXTENSION_SEPARATOR = '.';
    public static final String EXTENSION_SEPARATOR_STR = Character.toString(EXTENSION_SEPARATOR);


    /**
     * Decided from File.separatorChar, so on Android and other Unix systems it is false.
     */
    static boolean isSystemWindows() {
        return SYSTEM_SEPARATOR == WINDOWS_SEPARATOR;
    }

    /**
     * 格式化路径使用本地系统分隔符，多个相连的分隔符合并，保留末尾分隔符。
     */
    public static String normalizeSystem(String filename) {
        return normalizeCore(filename, SYSTEM_SEPARATOR, true);
    }

    /**
     * 格式化路径使用参数分隔符，多个相连的分隔符合并，保留末尾分隔符。
     */
    public static String normalizeSlash(String filename, boolean slash) {
        // slash true selects '/', false selects '\'.
        return normalizeCore(filename, slash ? UNIX_SEPARATOR : WINDOWS_SEPARATOR, true);
    }

    /**
     * 格式化路径使用本地系统分隔符，多个相连的分隔符合并，不保留末尾分隔符。
     */
    public static String normalizeSystemNoTrailing(String filename) {
        return normalizeCore(filename, SYSTEM_SEPARATOR, false);
    }

    /**
     * 格式化路径使用参数分隔符，多个相连的分隔符合并，不保留末尾分隔符。
     */
    public static String normalizeSlashNoTrailing(String filename, boolean slash) {
        return normalizeCore(filename, slash ? UNIX_SEPARATOR : WINDOWS_SEPARATOR, false);
    }

    /**
     * 格式化路径
     *
     * @param separator   分隔符
     * @param keepTrailing 是否保留结尾分隔符
     */
    private static String normalizeCore(String filePath, char separator, boolean keepTrailing) {
        // null gives null, and an empty string is returned as it is.
        if (filePath == null) {
            return null;
        }
        int len = filePath.length();
        if (len == 0) {
            return filePath;
        }
        // Every segment pass below starts after the prefix, so a root such as "//server/" or "C:\"
        // is never rewritten by them.
        int prefix = getPrefixLength(filePath);
        // An unparsable prefix, such as a leading ':', makes the whole result null.
        if (prefix < 0) {
            return null;
        }
        // The spare slots leave room for the separator appended below when the path does not
        // already end in one.
        char[] array = new char[len + 2];  // 用于处理分隔符导致的长度变更
        filePath.getChars(0, filePath.length(), array, 0);

        // 将分隔符转换成设定的分割符
        char otherSeparator = separator == SYSTEM_SEPARATOR ? FilePathUtils.otherSeparator : SYSTEM_SEPARATOR;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == otherSeparator){
                array[i] = separator;
            }
        }

        // 处理结尾
        boolean lastIsSeparator = true;
        // A separator is appended so every segment, the last included, ends in one, letting the
        // dot passes match a final "." or ".." the same way as inner ones. lastIsSeparator
        // remembers whether the input had it, so "a/b" becomes "a/b/" here and is cut back to
        // "a/b" at the end.
        if (array[len - 1] != separator) {
            array[len++] = separator;
            lastIsSeparator = false;
        }

        // 处理无效的分割符、相对路径
        for (int i = prefix + 1; i < len; i++) {
            // Collapses each run of separators by shifting the tail left one char; i steps back so
            // a third separator in a row is checked again. "a//b/" becomes "a/b/".
            if (array[i] == separator && array[i - 1] == separator) {
                System.arraycopy(array, i, array, i - 1, len - i);
                len--;
                i--;
            }
        }
        // Drops each "./" segment, a lone '.' right after the prefix or a separator, by moving the
        // tail two chars left. "a/./b/" becomes "a/b/". If the dropped segment was the last one
        // the result keeps its trailing separator, so "a/." gives "a/" when keepTrailing is set.
        for (int i = prefix + 1; i < len; i++) {
            if (array[i] == separator && array[i - 1] == '.' &&
                    (i == prefix + 1 || array[i - 2] == separator)) {
                if (i == len - 1) {
                    lastIsSeparator = true;
                }
                System.arraycopy(array, i + 1, array, i - 1, len - i);
                len -= 2;
                i--;
            }
        }

        // 处理 double dots
        for (int i = prefix + 2; i < len; i++) {
            // Resolves "../" by removing it together with the segment before it: the inner loop
            // scans back from i - 4, past that segment's last char, for the previous separator and
            // moves the rest over it. "a/b/../c/" becomes "a/c/". A ".." right after the prefix
            // has no segment to remove, so "../a" and "/../a" give null.
            if (array[i] == separator && array[i - 1] == '.' && array[i - 2] == '.' &&
                    (i == prefix + 2 || array[i - 3] == separator)) {
                if (i == prefix + 2) {
                    return null;
                }
                if (i == len - 1) {
                    lastIsSeparator = true;
                }
                int j;
                for (j = i - 4; j >= prefix; j--) {
                    if (array[j] == separator) {
                        System.arraycopy(array, i + 1, array, j + 1, len - i);
                        len -= i - j;
                        i = j + 1;
                        break;
                    }
                }
                // No separator between the prefix and this "..", so the first segment is removed
                // and the remainder moves to start at the prefix: "a/../b/" becomes "b/".
                if (j < prefix) {
                    System.arraycopy(array, i + 1, array, prefix, len - i);
                    len -= i + 1 - prefix;
                    i = prefix + 1;
                }
            }
        }

        // Everything can cancel out: "a/.." leaves a length of 0 and gives "".
        if (len <= 0) {
            return "";
        }
        // When only the prefix is left it is returned whole, so "/" keeps its separator even with
        // keepTrailing false.
        if (len <= prefix) {
            return new String(array, 0, len);
        } else {
            // The buffer ends in a separator here; it is kept only if the input ended in one, or a
            // dot segment ended it, and keepTrailing is set.
            if (lastIsSeparator && keepTrailing) {
                return new String(array, 0, len);
            } else {
                return new String(array, 0, len - 1);
            }
        }
    }

    // -----------------------------------------------------------------------

    /**
     * <p>将子路径联接到基本路径上，基本路径末尾不需要分隔符，结果按本地系统分隔符规范化。</p>
     *
     * <p>子路径自带前缀（如绝对路径）时直接返回规范化后的子路径。</p>
     */
    public static String concatPath(String base, String path) {
        // A path with its own prefix (leading slash, drive, '~' or UNC) ignores base, and a null
        // path gives null. Otherwise the two are joined with '/' unless base already ends in a
        // separator, and normalizeSystem converts separators and resolves dot segments: on Unix,
        // base "a/b" and path "../c" give "a/c".
        int pathPrefix = getPrefixLength(path);
        if (pathPrefix < 0) {
            return null;
        } else if (pathPrefix > 0) {
            return normalizeSystem(path);
        } else if (base == null) {
            return null;
        }
        int len = base.length();
        if (len == 0) {
            return normalizeSystem(path);
        } else {
            char ch = base.charAt(len - 1);
            if (isSeparator(ch)) {
                return normalizeSystem(base + path);
            } else {
                return normalizeSystem(base + "/" + path);
            }
        }
    }

    // -----------------------------------------------------------------------

    /**
     * <p>将所有的分隔符改为 Unix 路径分隔符 '/'。</p>
     *
     * <p>null处理:</p>
     * <pre>
     * null -> null
     * </pre>
     */
    public static String toUnixSeparators(String path) {
        return path == null ? null : path.replace(WINDOWS_SEPARATOR, UNIX_SEPARATOR);
    }

    /**
     * <p>将所有的分隔符改为“windows”路径分隔符 '\'。</p>
     *
     * <p>null处理:</p>
     * <pre>
     * null -> null
     * </pre>
     */
    public static String toWindowsSeparators(String path) {
        return path == null ? null : path.replace(UNIX_SEPARATOR, WINDOWS_SEPARATOR);
    }

    /**
     * <p>将系统无关的路径中改为系统特定的路径分隔符。</p>
     *
     * <p>该方法获取操作系统路径并将任何外来分隔符切换为系统特定的分隔符。
     * 例如，在Unix上，这会将{@code a\b\c}转换为{@code a/b/c}。</p>
     *
     * <p>null处理:</p>
     * <pre>
     * null -> null
     * </pre>
     */
    public static String toPlatformSeparators(String path) {
        if (path == null) {
            return null;
        }
        if (isSystemWindows()) {
            return toWindowsSeparators(path);
        } else {
            return toUnixSeparators(path);
        }
    }

    // -----------------------------------------------------------------------

    /**
     * <p>获取路径前缀的长度，无法解析时返回 -1。</p>
     *
     * <pre>
     * a/b/c.txt           --> 0
     * /a/b/c.txt          --> 1
     * C:a\b\c.txt         --> 2
     * C:\a\b\c.txt        --> 3
     * ~                   --> 2
     * ~/a/b/c.txt         --> 2
     * ~user/a/b/c.txt     --> 6
     * //server/a/b/c.txt  --> 9
     * </pre>
     */
    public static int getPrefixLength(String filePath) {
        if (filePath == null) {
            return -1;
        }
        int len = filePath.length();
        if (len == 0) {
            return 0;
        }
        char ch0 = filePath.charAt(0);
        // A leading ':' can never start a valid path.
        if (ch0 == ':') {
            return -1;
        } else if (len == 1) {
            if (ch0 == '~') {  // 考虑 '~' 前缀的路径为绝对路径
                return 2;  // 返回 2，可以作为路径筛选的依据，并且方便进行截取。
            }
            return isSeparator(ch0) ? 1 : 0;
        } else {
            int index;
            // For "~user/..." the prefix runs through the first separator of either kind. When one
            // kind is missing, its index is set to the other so Math.min picks the one present;
            // "~user\a/b" gives min(7, 5) + 1 = 6.
            if (ch0 == '~') {
                index = filePath.indexOf('/', 1);  // 简写类Unix路径
                int index2 = filePath.indexOf('\\', 1);  // 容错
                if (index == -1 && index2 == -1) {
                    // One more than the length, as if a separator followed: "~user" gives 6.
                    // Callers detect this with prefix >= length, and getPrefix appends the missing
                    // '/'.
                    return len + 1;  // 仅有 ~user，没有分隔符
                }
                index = index == -1 ? index2 : index;
                index2 = index2 == -1 ? index : index2;
                return Math.min(index, index2) + 1;
            } else {
                char ch1 = filePath.charAt(1);
                // Drive letters are matched case-insensitively; a non-letter before ':', such as
                // "1:", is invalid.
                if (ch1 == ':') {  // windows 风格
                    ch0 = Character.toUpperCase(ch0);
                    if (ch0 >= 'A' && ch0 <= 'Z') {
                        if (len == 2 || isSeparator(filePath.charAt(2)) == false) {
                            return 2;  // 如 "C:" 或 "C:foo"
                        }
                        return 3;  // 如 "C:\foo"
                    }
                    return -1;
                } else if (isSeparator(ch0) && isSeparator(ch1)) {
                    // UNC 路径
                    index = filePath.indexOf('/', 2);
                    int index2 = filePath.indexOf('\\', 2);
                    // UNC needs a non-empty server name followed by a separator, so "//" and
                    // "///x" are rejected. The prefix ends after that separator: "//server/a"
                    // gives 8 + 1 = 9.
                    if ((index == -1 && index2 == -1) || index == 2 || index2 == 2) {
                        return -1;  //error empty path element
                    }
                    index = index == -1 ? index2 : index;
                    index2 = index2 == -1 ? index : index2;
                    return Math.min(index, index2) + 1;
                } else {  // LOCAL PATH 本地路径
                    return isSeparator(ch0) ? 1 : 0;
                }
            }
        }
    }

    /**
     * <p>获取最后一个路径分隔符的索引。</p>
     * <p>这将仔细考虑支持unix和windows的路径分隔符。
     * 注意，这快速找到的是最后一个不考虑其具体类型的路径分隔符（即 /\）。</p>
     */
    public static int lastSeparatorIndex(String path) {
        if (path == null) {
            return -1;
        }
        // Both kinds count on every platform: "a\b/c" gives 3.
        return Math.max(path.lastIndexOf(UNIX_SEPARATOR), path.lastIndexOf(WINDOWS_SEPARATOR));
    }

    /**
     * <p>最后一个 '/' 或窗口 '\' 之后的 ".foo" 的下标</p>
     * <p>返回最后一个 '.' 的下标，若它位于最后一个路径分隔符（Unix或Windows）之前则返回-1</p>
     * <pre>
     * "a/b/c.txt" --> 5
     * "a.b/c.txt" --> 5
     * "a.b/c" --> -1
     * "a/b/c" --> -1
     * </pre>
     */
    public static int extensionSeparatorIndex(String path) {
        if (path == null) {
            return -1;
        }
        int lastDot = path.lastIndexOf(EXTENSION_SEPARATOR);
        int lastSep = lastSeparatorIndex(path);
        // A dot inside a directory name does not count: in "a.b/c" the dot at 1 lies before the
        // separator at 3, giving -1. With neither character present both are -1, and the result is
        // -1.
        return lastSep > lastDot ? -1 : lastDot;
    }

    // -----------------------------------------------------------------------

    /**
     * <p>获取文件前缀</p>
     * 例如:
     * <pre>
     * /                --> /
     * /a/b/c.txt       --> /
     * ~                --> ~/
     * ~/               --> ~/
     * ~user            --> ~user/
     * ~user/           --> ~user/
     * a/b/c.txt        --> ""
     * a/b/             --> ""
     * c:\test\a.txt    --> c:\
     * //server/share/a.txt --> //server/
     * </pre>
     */
    public static String getPrefix(String filename) {
        if (filename == null) {
            return null;
        }
        int len = getPrefixLength(filename);
        if (len < 0) {
            return null;
        }
        // Only a bare "~" or "~user" reports a prefix longer than the string, and its prefix gets
        // the missing '/': "~" gives "~/".
        if (len > filename.length()) {
            return filename + '/';
        }
        return filename.substring(0, len);
    }

    /**
     * <p>获取去掉前缀后、到最后一个文件分隔符（包含）为止的部分，或""</p>
     * 例如：
     * <pre>
     * a/b/c.txt    --> a/b/
     * a.txt        --> ""
     * a/b/c        --> a/b/
     * a/b/         --> a/b/
     * C:\a\b\c.txt --> a\b\
     * </pre>
     */
    public static String getPath(String filename) {
        return getPathWithOffset(filename, 1);
    }

    /**
     * <p>获取去掉前缀后、最后一个文件分隔符之前（不包含）的部分，或""</p>
     * 例如：
     * <pre>
     * a/b/c.txt    --> a/b
     * a.txt        --> ""
     * a/b/c        --> a/b
     * a/b/         --> a/b
     * C:\a\b\c.txt --> a\b
     * </pre>
     */
    public static String getFullPath(String filename) {
        return getPathWithOffset(filename, 0);
    }

    /**
     * @param offset 为 1 时结果包含最后一个分隔符，为 0 时不包含
     */
    private static String getPathWithOffset(String path, int offset) {
        if (path == null) {
            return null;
        }
        int prefix = getPrefixLength(path);
        if (prefix < 0) {
            return null;
        }
        int lastPos = lastSeparatorIndex(path);
        // endPos is the last separator plus offset: "a/b/c.txt" has its last separator at 3,
        // giving "a/b/" for offset 1 and "a/b" for 0.
        int endPos = offset + lastPos;
        // Empty when the path is only a prefix, has no separator, or its last separator lies
        // inside the prefix; "/a.txt" gives "" for either offset.
        if (prefix >= path.length() || lastPos < 0 || prefix >= endPos) {
            return "";
        }
        return path.substring(prefix, endPos);
    }


    /**
     * <p>获取包含前缀以及最后一个文件分隔符在内的路径。</p>
     * <pre>
     * C:\a\b\c.txt --> C:\a\b\
     * ~/a/b/c.txt  --> ~/a/b/
     * a.txt        --> ""
     * a/b/c        --> a/b/
     * </pre>
     */
    public static String getPathWithSeparator(String path) {
        return getPathInternal(path, true);
    }

    /**
     * <p>获取文件的路径</p>
     * This method will handle a file in either Unix or Windows format.
     * The method is entirely text based, and returns the text before
     * the last forward or backward slash, including the prefix.
     * <pre>
     * C:\a\b\c.txt --> C:\a\b
     * ~/a/b/c.txt  --> ~/a/b
     * a.txt        --> ""
     * a/b/c        --> a/b
     * </pre>
     */
    public static String getPathWithoutSeparator( String path) {
        return getPathInternal(path, false);
    }

    private static String getPathInternal(String path, boolean withSeparator) {
        if (path == null) {
            return null;
        }
        int prefix = getPrefixLength(path);
        if (prefix < 0) {
            return null;
        }
        // A bare prefix such as "~user" has no parent: with the separator it comes back as
        // getPrefix gives it, "~user/", and otherwise unchanged.
        if (prefix >= path.length()) {
            if (withSeparator) {
                return getPrefix(path);  // 单个前缀，没有父项
            } else {
                return path;
            }
        }
        int index = lastSeparatorIndex(path);
        // With no separator only the prefix is kept: "C:a.txt" gives "C:" and "a.txt" gives "".
        if (index < 0) {  // 没有分隔符
            return path.substring(0, prefix);
        }
        int endIndex = index + (withSeparator ? 1 : 0);
        // A lone separator at index 0, as in "/a" without the separator, would give ""; bumping
        // the end keeps the root "/".
        if (endIndex == 0) {
            endIndex++;
        }
        return path.substring(0, endIndex);
    }

    // -----------------------------------------------------------------------

    /**
     * <p>获取最后一个文件分隔符后面部分，或""</p>
     *<pre>
     * a/b/c.txt --> c.txt
     * a.txt     --> a.txt
     * a/b/c     --> c
     * a/b/     --> ""
     * </pre>
     */
    public static String getName(String filename) {
        if (filename == null) {
            return null;
        }
        int index = lastSeparatorIndex(filename);
        // index is -1 with no separator, so the whole string is returned; a trailing separator
        // yields "".
        return filename.substring(index + 1);
    }

    /**
     * <p>例如: foo.txt --> "foo"</p>
     */
    public static String getBaseName(String filename) {
        // null passes through both calls and comes back as null.
        return removeExtension(getName(filename));
    }

    /**
     * <p>获取文件的扩展名（无".）</p>
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = extensionSeparatorIndex(filename);
        if (index == -1) {
            return "";
        } else {
            // Only the text after the last dot: "a.tar.gz" gives "gz", and "a." gives "".
            return filename.substring(index + 1);
        }
    }

    // -----------------------------------------------------------------------

    /**
     * <p>删除扩展名（如果有""）</p>
     */
    public static String removeExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = extensionSeparatorIndex(filename);
        if (index == -1) {
            return filename;
        } else {
            return filename.substring(0, index);
        }
    }

    // -----------------------------------------------------------------------

    /**
     * <p> 与文件扩展名进行对比（不包括点"）</p>
     *
     */
    public static boolean isExtension( String filename,
                                       String extension) {
        if (filename == null) {
            return false;
        }
        if (extension == null || extension.length() == 0){
            // A null or empty extension matches only names without an extension. Otherwise the
            // comparison is case-sensitive, so "TXT" does not match "txt".
            return extensionSeparatorIndex(filename) == -1;
        }
        String fileExt = getExtension(filename);
        return fileExt.equals(extension);
    }

    /**
     * <p>检查字段后缀名是否符合数组</p>
     */
    public static boolean isExtensionInArray(String filename, String[] extensions) {
        if (filename == null) {
            return false;
        }
        if (extensions == null || extensions.length == 0) {
            // Same rule as isExtension: a null or empty array matches only names without an
            // extension.
            return extensionSeparatorIndex(filename) == -1;
        }
        String fileExt = getExtension(filename);
        for (String ext : extensions) {
            // A null entry never matches, since equals is called on fileExt.
            if (fileExt.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>检查字段后缀名是否符合集合</p>
     *
     */
    public static boolean isExtensionInCollection( String filename, Collection<String> extensions) {
        if (filename == null) {
            return false;
        }
        if (extensions == null || extensions.isEmpty()) {
            return extensionSeparatorIndex(filename) == -1;
        }
        String fileExt = getExtension(filename);
        for (String ext : extensions) {
            if (fileExt.equals(ext)) {
                return true;
            }
        }
        return false;
    }


    // -----------------------------------------------------------------------

    /**
     * Splits a string into a number of tokens.
     * The text is split by '?' and '*'.
     * Where multiple '*' occur consecutively they are collapsed into a single '*'.
     *
     * @param text the text to split
     * @return the array of tokens, never null
     */
    static String[] splitWildcard(String text) {
        // Text with neither wildcard comes back as a single unchanged token.
        if (text.indexOf('?') == -1 && text.indexOf('*') == -1) {
            return new String[] {text};
        }

        char[] array = text.toCharArray();
        ArrayList<String> list = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < array.length; i++) {
            if (array[i] == '?' || array[i] == '*') {
                if (sb.length() != 0) {
                    list.add(sb.toString());
                    sb.setLength(0);
                }
                // Each '?' is its own token, while '*' is added only when the list is empty or the
                // last token is not '*'. "a**b" gives ["a", "*", "b"], and "?*" gives ["?", "*"].
                if (array[i] == '?') {
                    list.add("?");
                } else if (list.isEmpty()
                        || (i > 0 && list.get(list.size() - 1).equals("*") == false)) {
                    list.add("*");
                }
            } else {
                sb.append(array[i]);
            }
        }
        if (sb.length() != 0) {
            list.add(sb.toString());
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Checks whether the character is a separator.
     *
     * @param ch the character to check
     * @return true if it is a separator character
     */
    private static boolean isSeparator(char ch) {
        return (ch == UNIX_SEPARATOR) || (ch == WINDOWS_SEPARATOR);
    }

}
