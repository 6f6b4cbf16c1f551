package com.torretix.online.utils;

/**
 * Masks contact details for display: the middle of the phone number and of the e-mail's name.
 */
public final class NameUtil {

    private NameUtil() {
    }

    /**
     * "13812345678" gives "138****5678"; numbers of 7 digits or fewer keep only the first and last digit.
     */
    public static String phone(String phone) {
        if (phone == null || phone.length() < 3) {
            return phone;
        }
        int keep = phone.length() > 7 ? 3 : 1;
        int tail = phone.length() > 7 ? 4 : 1;
        return phone.substring(0, keep) + "****" + phone.substring(phone.length() - tail);
    }

    /**
     * "alice@example.com" gives "a***e@example.com"; a one- or two-letter name keeps its first letter.
     */
    public static String email(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        String name = email.substring(0, at);
        String masked = name.length() <= 2 ? name.charAt(0) + "***"
                : name.charAt(0) + "***" + name.charAt(name.length() - 1);
        return masked + email.substring(at);
    }
}
