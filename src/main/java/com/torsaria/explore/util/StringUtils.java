package com.torsaria.explore.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;

import com.torsaria.explore.model.company.CompanyModel;

import java.text.NumberFormat;
import java.util.Date;

public class StringUtils {

    /**
     * Counts each char with code 1 to 126 as half a unit and every other char as one, then rounds.
     * For example, "ab" plus one Chinese character gives 0.5 + 0.5 + 1 = 2, and "abc" gives 1.5,
     * which rounds to 2.
     */
    public static long calculateWeiboLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }



    // 用户类型：0设计师，1经销商，2企业，3设计公司，其他为未认证
    public static String getUserTypeName(String userType) {
        // A null argument throws NullPointerException, since a switch on a String calls its
        // hashCode.
        switch (userType) {
            case "0":
                return "设计师";
            case "1":
                return "经销商";
            case "2":
                return "企业";
            case "3":
                return "设计公司";
            default:
                return "未认证";
        }


    }

    /**
     * A positive margin counts as VIP without checking any date. Otherwise a non-empty vipday is
     * parsed, and the model is VIP only if TimeUtils reports a positive gap from now to that date.
     */
    public static boolean isVip(CompanyModel model) {
        if (model == null) return false;
        if (model.getMargin() > 0) {
            return true;
        } else if (!TextUtils.isEmpty(model.getVipday())) {
            long d = TimeUtils.getGapCount(new Date(), TimeUtils.strToDate(model.getVipday()));
            return d > 0;
        }
        return false;
    }

    /**
     * Values below 10000 come back as plain digits. Larger ones are divided by 10000 and formatted
     * with at most two decimals in the default locale, so 12345 becomes "1.23w".
     */
    public static String getNumberTip(int i) {
        if (i < 10000) {
            return String.valueOf(i);
        } else {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            return nf.format(Float.valueOf(i).floatValue() / 10000) + "w";
        }
    }

    /**
     * Same scaling as getNumberTip with a currency suffix: 800 gives "800元" and 25000 gives
     * "2.5万".
     */
    public static String getMoneyTip(int i) {
        if (i < 10000) {
            return i + "元";
        } else {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            return nf.format(Float.valueOf(i).floatValue() / 10000) + "万";
        }
    }

    /**
     * Below 1000 the digits are returned unchanged. From 1000 up the value is divided by 10000 and
     * shown with at most one decimal, so 25000 gives "2.5万".
     */
    public static String getMoneyKtip(int i) {
        if (i < 1000) {
            return i + "";
        } else {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(1);
            return nf.format(Float.valueOf(i).floatValue() / 10000) + "万";
        }
    }

    public static String filterEmoji(String source) {
        if (!containsEmoji(source)) {
            return source;
        }
        int len = source.length();
        StringBuilder buf = new StringBuilder(source.length());
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                buf.append(codePoint);
            } else {
                buf.append(string2Unicode(String.valueOf(codePoint)));
            }
        }
        return buf.toString();
    }

    public static String unicode2String(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        StringBuffer out = new StringBuffer();
        int index = s.indexOf("\\u");
        if (index < 0) {
            return s;
        } else if (index != 0) {
            out.append(s.substring(0, index));
        }
        // Java source needs four backslashes here so the regex matches one literal backslash
        // followed by u.
        String[] arr = s.split("\\\\u");
        for (int i = 1; i < arr.length; i++) {
            try {
                if (arr[i].length() > 4) {
                    out.append((char) Integer.parseInt(arr[i].substring(0, 4), 16));
                    out.append(arr[i].substring(4));
                } else {
                    out.append((char) Integer.parseInt(arr[i], 16));
                }
            } catch (Exception e) {
                out.append("\\u").append(arr[i]);
            }
        }
        return out.toString();
    }

    public static String string2Unicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }
        return unicode.toString();
    }

    /**
     * Null or blank input returns false. Otherwise the first char outside the isEmojiCharacter
     * ranges returns true.
     */
    private static boolean containsEmoji(String source) {
        if (isBlank(source)) {
            return false;
        }
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * A Java char never exceeds 0xFFFF, so the last range cannot match here. The chars that return
     * false are control codes below 0x20 other than NUL, tab, line feed and carriage return, the
     * surrogate halves 0xD800 to 0xDFFF, and 0xFFFE and 0xFFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Null, empty and whitespace-only strings all count as blank, judged by
     * Character.isWhitespace.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int len = str.length();
        if (len == 0) {
            return true;
        }
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 说　　明： 首行缩进
     *
     * @param value1 缩进首行
     */
    public static SpannableString getSpannableString(int value1, String content) {
        SpannableString spanString = new SpannableString(content);
        // Standard(first, rest) indents only the first line by value1 pixels and leaves later
        // lines at zero.
        LeadingMarginSpan span1 = new LeadingMarginSpan.Standard(value1, 0);
        spanString.setSpan(span1, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public static void toSize(SpannableString s, int start, int end, int size) {
        // The true flag makes size a dp value rather than pixels.
        s.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void toColor(SpannableString s, int start, int end, int color) {
        // Inclusive at both ends, unlike the other span helpers, so text later inserted at either
        // boundary also takes the color.
        s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public static void toBold(SpannableString s, int start, int end) {
        s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void toSmall(SpannableString s, int start, int end) {
        // Applies a NORMAL style span, which does not change text size.
        s.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Codes 1 to 6 map to labels; any other value yields an empty string.
     */
    public static String getNeedTypeStr(int type) {
        String str;
        switch (type) {
            case 1:
                str = "招商";
                break;
            case 2:
                str = "出货";
                break;
            case 3:
                str = "生产";
                break;
            case 4:
                str = "开店";
                break;
            case 5:
                str = "拿货";
                break;
            case 6:
                str = "定制";
                break;
            default:
                str = "";
        }
        return str;
    }

    /**
     * Same mapping as the String overload, but a primitive int cannot be null, so this form never
     * throws.
     */
    public static String getUserTypeName(int userType) {
        switch (userType) {
            case 0:
                return "设计师";
            case 1:
                return "经销商";
            case 2:
                return "企业";
            case 3:
                return "设计公司";
            default:
                return "未认证";
        }
    }
}
