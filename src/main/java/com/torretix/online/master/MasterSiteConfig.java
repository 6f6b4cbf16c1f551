/*
 * Supplies the app's list of per-site settings and looks up one site's settings by numeric id. The
 * list is loaded lazily on the first call to get(). It is parsed with Gson from a bundled
 * site_config.json asset, or from the built-in JSON text if reading or parsing the asset throws.
 * The parsed wrapper is cached in one static field that every lookup reads. set() can replace the
 * cache with a list from elsewhere, and after that get() returns the replacement without touching
 * the asset. Both getSiteConfig overloads do a linear scan that returns the first entry whose id
 * matches, or null.
 */
package com.torretix.online.master;

import com.google.gson.Gson;
import com.torretix.online.bean.master.SiteConfig;
import com.xuexiang.xui.XUI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Holds only static state and static methods, so the whole process shares one cached
 * configuration. Nothing here resets the cache to null, so once get() or set() fills it, the asset
 * is not read again for the life of the class.
 */
public class MasterSiteConfig {
    /**
     * Mirrors the top-level JSON object, whose only key is "data" holding an array of site
     * objects, so Gson can fill it by matching the field name. It is a static nested class, so it
     * can be built without an enclosing MasterSiteConfig instance, both by Gson and by set()
     * through its implicit no-argument constructor.
     */
    public static class SiteConfigList {

        /**
         * Gson fills this from the "data" array. If the parsed JSON has no "data" key, Gson leaves
         * it null, and then get() returns null and the enhanced for loops in both lookups throw
         * NullPointerException. Entries keep the order they had in the JSON array, and that order
         * decides which entry wins a lookup when ids repeat.
         */
        public List<SiteConfig> data;

        /**
         * Returns the live list, not a copy, so a caller that adds, removes or reorders entries
         * changes what every later get() and getSiteConfig call sees.
         */
        public List<SiteConfig> getData() {
            // The same reference that Gson created or that set() stored, with no copying.
            return data;
        }

        /**
         * Used by set() to install an externally supplied list. Gson does not need it, because it
         * writes the public field directly by reflection.
         */
        public void setData(List<SiteConfig> data) {
            // Keeps the caller's list object itself, so later changes the caller makes to that
            // list show up in the cache.
            this.data = data;
        }
    }

    /**
     * The single shared cache. It is null until the first get() parses a source or set() installs
     * a list, and get() treats null as "not loaded yet". It is public and non-final, so code
     * outside this class can also assign it directly, bypassing the null check in set(); assigning
     * null this way makes the next get() load from the asset again.
     */
    public static SiteConfigList siteConfigList;

    // Built-in fallback used when the bundled site_config.json asset cannot be read
    public static final String JSON = "{\n" +
            "  \"data\": [{\n" +
            "    \"country_default\": \"un\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"en_fixed\",\n" +
            "    \"default_time_zone\": \"Asia/Manila\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"en\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"EN\",\n" +
            "    \"site_id\": 100,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"middle_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"0\",\n" +
            "    \"uri_https_base\": \"https://en.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"jp\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"JP\",\n" +
            "    \"site_id\": 101,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"ja\", \"all\"],\n" +
            "        \"default\": \"ja\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"0\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://www.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": 1\n" +
            "  }, {\n" +
            "    \"country_default\": \"chn\",\n" +
            "    \"default_currency_code\": \"CNY\",\n" +
            "    \"default_lang\": \"zh\",\n" +
            "    \"default_time_zone\": \"Asia/Shanghai\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [{\n" +
            "      \"image\": \"https://cn.partner-a.example/k/static/135/images/app/app_group_banner/cn/height.png\",\n" +
            "      \"url\": \"https://cn.partner-a.example/k/m/article/35\"\n" +
            "    }, {\n" +
            "      \"image\": \"https://cn.partner-a.example/k/static/135/images/app/app_group_banner/cn/intermediate.png\",\n" +
            "      \"url\": \"https://cn.partner-a.example/k/m/article/9\"\n" +
            "    }],\n" +
            "    \"label\": \"cn\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"CN\",\n" +
            "    \"site_id\": 102,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"zh\", \"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"43\",\n" +
            "    \"uri_https_base\": \"https://cn.partner-a.example/k\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": 1\n" +
            "  }, {\n" +
            "    \"country_default\": \"irn\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"fa\",\n" +
            "    \"default_time_zone\": \"Asia/Tehran\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"ir\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"IR\",\n" +
            "    \"site_id\": 103,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"97\",\n" +
            "    \"uri_https_base\": \"https://ir.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"bra\",\n" +
            "    \"default_currency_code\": \"BRL\",\n" +
            "    \"default_lang\": \"pt\",\n" +
            "    \"default_time_zone\": \"America/Bahia\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"1\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"br\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"BR\",\n" +
            "    \"site_id\": 104,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"pt\", \"all\"],\n" +
            "        \"default\": \"pt\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"29\",\n" +
            "    \"uri_https_base\": \"https://br.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"kor\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"ko\",\n" +
            "    \"default_time_zone\": \"Asia/Seoul\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"kr\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"KR\",\n" +
            "    \"site_id\": 105,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"186\",\n" +
            "    \"uri_https_base\": \"https://kr.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"rus\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"ru\",\n" +
            "    \"default_time_zone\": \"Europe/Moscow\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"ru\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"RU\",\n" +
            "    \"site_id\": 106,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"ru\", \"all\"],\n" +
            "        \"default\": \"ru\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"170\",\n" +
            "    \"uri_https_base\": \"https://ru.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja_aff\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"aff\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"AFF\",\n" +
            "    \"site_id\": 107,\n" +
            "    \"skip_ftl\": 1,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"ja\", \"all\"],\n" +
            "        \"default\": \"ja\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://aff.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": 1\n" +
            "  }, {\n" +
            "    \"country_default\": \"arb\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"arb\",\n" +
            "    \"default_time_zone\": \"Asia/Riyadh\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"arb\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"ARB\",\n" +
            "    \"site_id\": 108,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"arb\", \"all\"],\n" +
            "        \"default\": \"arb\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"175\",\n" +
            "    \"uri_https_base\": \"https://arb.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"vnm\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"vi\",\n" +
            "    \"default_time_zone\": \"Asia/Ho_Chi_Minh\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"vn\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"VN\",\n" +
            "    \"site_id\": 109,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"vi\", \"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"224\",\n" +
            "    \"uri_https_base\": \"https://vn.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"esp\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"es\",\n" +
            "    \"default_time_zone\": \"Europe/Madrid\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"es\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"ES\",\n" +
            "    \"site_id\": 110,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"es\", \"all\"],\n" +
            "        \"default\": \"es\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"187\",\n" +
            "    \"uri_https_base\": \"https://es.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"tha\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"th\",\n" +
            "    \"default_time_zone\": \"Asia/Bangkok\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"th\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"TH\",\n" +
            "    \"site_id\": 111,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"th\", \"all\"],\n" +
            "        \"default\": \"th\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"0\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"203\",\n" +
            "    \"uri_https_base\": \"https://th.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": 1,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja_ds\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"ds\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"DS\",\n" +
            "    \"site_id\": 200,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"ja\", \"all\"],\n" +
            "        \"default\": \"ja\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://ds.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": 1\n" +
            "  }, {\n" +
            "    \"country_default\": \"twn\",\n" +
            "    \"default_currency_code\": \"TWD\",\n" +
            "    \"default_lang\": \"tw\",\n" +
            "    \"default_time_zone\": \"Asia/Taipei\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"1\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"1\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"1\"\n" +
            "    },\n" +
            "    \"group_banner\": [{\n" +
            "      \"image\": \"https://cn.partner-a.example/k/static/135/images/app/app_group_banner/tw/height.png\",\n" +
            "      \"url\": \"https://tw.lessons.example/q/article/126\"\n" +
            "    }, {\n" +
            "      \"image\": \"https://cn.partner-a.example/k/static/135/images/app/app_group_banner/tw/intermediate.png\",\n" +
            "      \"url\": \"https://tw.lessons.example/q/article/207\"\n" +
            "    }],\n" +
            "    \"label\": \"tw\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"TW\",\n" +
            "    \"site_id\": 201,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"200\",\n" +
            "    \"uri_https_base\": \"https://tw.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"ita\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"it\",\n" +
            "    \"default_time_zone\": \"Europe/Rome\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"1\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"it\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"IT\",\n" +
            "    \"site_id\": 202,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"101\",\n" +
            "    \"uri_https_base\": \"https://it.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"chn\",\n" +
            "    \"default_currency_code\": \"CNY\",\n" +
            "    \"default_lang\": \"ce\",\n" +
            "    \"default_time_zone\": \"Asia/Shanghai\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"ce\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"CE\",\n" +
            "    \"site_id\": 203,\n" +
            "    \"skip_ftl\": 1,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"zh\", \"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"43\",\n" +
            "    \"uri_https_base\": \"https://mypage.partner-b.example/k\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"chn\",\n" +
            "    \"default_currency_code\": \"CNY\",\n" +
            "    \"default_lang\": \"hj\",\n" +
            "    \"default_time_zone\": \"Asia/Shanghai\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"hj\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"HJ\",\n" +
            "    \"site_id\": 204,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"zh\", \"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"43\",\n" +
            "    \"uri_https_base\": \"https://mytalk.partner-a.example/k\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja_td\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"td\",\n" +
            "    \"max_lessons_of_today\": \"1\",\n" +
            "    \"max_lessons_per_day\": \"1\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"TD\",\n" +
            "    \"site_id\": 205,\n" +
            "    \"skip_ftl\": 1,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"td\"],\n" +
            "        \"default\": \"td\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://td.lessons.example/td\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja_re\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"re\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"RE\",\n" +
            "    \"site_id\": 206,\n" +
            "    \"skip_ftl\": 1,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"ja\", \"all\"],\n" +
            "        \"default\": \"ja\"\n" +
            "      },\n" +
            "      \"public\": \"0\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://re.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"mmr\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"my\",\n" +
            "    \"default_time_zone\": \"Asia/Rangoon\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"mm\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"MM\",\n" +
            "    \"site_id\": 207,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"middle_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"140\",\n" +
            "    \"uri_https_base\": \"https://mm.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja_tt\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"tt\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"TT\",\n" +
            "    \"site_id\": 208,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"ja\", \"all\"],\n" +
            "        \"default\": \"ja\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://tt.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"ssd\",\n" +
            "    \"default_currency_code\": \"USD\",\n" +
            "    \"default_lang\": \"ko_ss\",\n" +
            "    \"default_time_zone\": \"Asia/Seoul\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"ss\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"SS\",\n" +
            "    \"site_id\": 209,\n" +
            "    \"skip_ftl\": 1,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"0\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"186\",\n" +
            "    \"uri_https_base\": \"https://ss.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"twn\",\n" +
            "    \"default_currency_code\": \"TWD\",\n" +
            "    \"default_lang\": \"tw\",\n" +
            "    \"default_time_zone\": \"Asia/Taipei\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"1\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"twgrp\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"TWGRP\",\n" +
            "    \"site_id\": 210,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"first_name\", \"last_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"200\",\n" +
            "    \"uri_https_base\": \"https://twgrp.lessons.example/q\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"chn\",\n" +
            "    \"default_currency_code\": \"CNY\",\n" +
            "    \"default_lang\": \"lxj\",\n" +
            "    \"default_time_zone\": \"Asia/Shanghai\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"1\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"lxj\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"LXJ\",\n" +
            "    \"site_id\": 213,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"zh\", \"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"43\",\n" +
            "    \"uri_https_base\": \"https://etalk.partner-c.example/k\",\n" +
            "    \"use_fixing\": 1,\n" +
            "    \"use_group_lesson\": 1,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"chn\",\n" +
            "    \"default_currency_code\": \"CNY\",\n" +
            "    \"default_lang\": \"sky\",\n" +
            "    \"default_time_zone\": \"Asia/Shanghai\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\",\n" +
            "      \"available_negative_points\": \"1\",\n" +
            "      \"extra_points\": \"10\",\n" +
            "      \"extra_points_rate\": \"0.2\",\n" +
            "      \"negative_points\": \"200\",\n" +
            "      \"require_subscription\": \"1\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"1\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"sky\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"3\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"SKY\",\n" +
            "    \"site_id\": 214,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"zh\", \"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"1\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"43\",\n" +
            "    \"uri_https_base\": \"https://partner-d.example/k\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": 1,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"univ\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"0\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"UNIV\",\n" +
            "    \"site_id\": 300,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"0\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://univ.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"kyoai\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"0\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"KYOAI\",\n" +
            "    \"site_id\": 301,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"0\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://campus-a.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"jissen\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"0\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"JISSEN\",\n" +
            "    \"site_id\": 302,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"0\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://campus-b.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"meiji\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"0\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"MEIJI\",\n" +
            "    \"site_id\": 303,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"0\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://campus-c.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }, {\n" +
            "    \"country_default\": \"jpn\",\n" +
            "    \"default_currency_code\": \"JPY\",\n" +
            "    \"default_lang\": \"ja\",\n" +
            "    \"default_time_zone\": \"Asia/Tokyo\",\n" +
            "    \"fixing\": {\n" +
            "      \"available\": \"0\"\n" +
            "    },\n" +
            "    \"force_ftl_with_guidance\": \"0\",\n" +
            "    \"force_ftl_without_guidance\": \"0\",\n" +
            "    \"game\": {\n" +
            "      \"can_play_puzzle_game\": \"0\"\n" +
            "    },\n" +
            "    \"gift_card\": {\n" +
            "      \"use_point_share\": \"0\"\n" +
            "    },\n" +
            "    \"group_banner\": [],\n" +
            "    \"label\": \"school\",\n" +
            "    \"max_lessons_of_today\": \"0\",\n" +
            "    \"max_lessons_per_day\": \"0\",\n" +
            "    \"max_reservations_counts\": \"0\",\n" +
            "    \"name\": \"SCHOOL\",\n" +
            "    \"site_id\": 400,\n" +
            "    \"skip_ftl\": null,\n" +
            "    \"student_name_order\": [\"last_name\", \"first_name\"],\n" +
            "    \"teacher_reviews\": {\n" +
            "      \"group\": {\n" +
            "        \"availables\": [\"all\"],\n" +
            "        \"default\": \"all\"\n" +
            "      },\n" +
            "      \"public\": \"0\",\n" +
            "      \"show_null_comment\": \"1\"\n" +
            "    },\n" +
            "    \"telephone_code_default\": \"103\",\n" +
            "    \"uri_https_base\": \"https://school.lessons.example/q\",\n" +
            "    \"use_fixing\": null,\n" +
            "    \"use_group_lesson\": null,\n" +
            "    \"use_points\": null,\n" +
            "    \"use_sns\": null,\n" +
            "    \"use_store\": null\n" +
            "  }]\n" +
            "}";

    /**
     * Returns the cached site list, loading it first if the cache is empty. Load order: read the
     * asset into one string, parse it with Gson, and cache the wrapper. If any exception is thrown
     * while opening, reading or parsing, parse the built-in JSON text instead. Either way, the
     * wrapper is stored before returning, so the cost of parsing is paid once. Later calls only do
     * the null check and return data.
     */
    public static List<SiteConfig> get() {
        // This check is the only thing that decides whether loading happens. After set() or a
        // successful first load it is false, so neither the asset nor the built-in text is parsed
        // again.
        if (siteConfigList == null) {
            // One try covers opening, every readLine, close and the Gson parse. A failure at any
            // of these steps, such as a missing asset or malformed JSON, drops to the fallback
            // parse below.
            try {
                // Opens site_config.json from the app's assets through the application context
                // exposed by XUI. InputStreamReader without a charset argument decodes with the
                // platform default charset, and BufferedReader lets the file be read one line at a
                // time.
                BufferedReader fileReader = new BufferedReader(new InputStreamReader(XUI.getContext().getResources().getAssets().open("site_config.json")));
                // Collects the file's text so Gson can parse it in one call, instead of working
                // from a stream.
                StringBuilder json = new StringBuilder();
                // Holds each line; readLine returns null at end of file, and that null ends the
                // loop.
                String line;
                // readLine strips the line terminator, whether it is \n, \r or \r\n. So the loop
                // sees only the text of each line, and an empty file leaves the builder empty.
                while ((line = fileReader.readLine()) != null) {
                    // Lines are joined with no separator. Valid JSON still parses after this,
                    // because JSON strings cannot contain raw line breaks, and a line break
                    // elsewhere is only whitespace between tokens. For example, the two lines "{"
                    // and "\"data\": []}" become {"data": []}.
                    json.append(line);
                }
                // Closed only after the whole file has been read. If an exception is thrown before
                // this line, control jumps to the catch block without reaching it.
                fileReader.close();
                // Gson maps JSON keys onto the fields of SiteConfigList and SiteConfig by name. By
                // default it skips keys that have no matching field, so extra keys in the asset do
                // not cause a failure. A syntax error throws a runtime exception, which the catch
                // below handles.
                siteConfigList = new Gson().fromJson(json.toString(), SiteConfigList.class);
            } catch (Exception e) {
                // The failure is printed to the error stream and not rethrown, so callers of get()
                // cannot tell whether the asset or the built-in data was used.
                e.printStackTrace();
                // Parses the built-in JSON constant instead. The result is cached just like the
                // asset data, so a failed asset read is not retried on later calls. This parse
                // sits outside the try, so any exception it throws propagates out of get(). The
                // built-in data lists sites with site_id values 100 to 111, 200 to 210, 213, 214,
                // 300 to 303 and 400.
                siteConfigList = new Gson().fromJson(JSON, SiteConfigList.class);
            }
        }
        // Returns the list from whichever source filled the cache: the asset, the built-in text or
        // set(). The same list object is returned on each call until set() replaces the wrapper.
        return siteConfigList.getData();
    }

    /**
     * Finds the settings for one site id in the cached list. It goes through get(), so the first
     * call may trigger the load. It returns the first match in list order, or null when no entry
     * matches. For example, with entries whose ids are 5, 7 and 7 in that order, asking for 7
     * returns the second entry, and asking for 9 returns null after checking all three.
     */
    public static SiteConfig getSiteConfig(int siteId) {
        // Calls get() on every lookup rather than reading siteConfigList directly. This makes sure
        // the cache is filled first, and a list installed by set() is used at once. The cost is a
        // full scan per call, proportional to the number of entries.
        for (SiteConfig siteConfig : get()) {
            // Compares with ==. A null element in the list makes getSite_id throw
            // NullPointerException, so every entry must be non-null.
            if (siteConfig.getSite_id() == siteId) {
                // Returns at the first match, so later entries with the same id are never reached,
                // and the returned object is the cached one itself, so changes to it alter the
                // shared configuration.
                return siteConfig;
            }
        }
        // Reached when the scan finds no match, including when the list is empty, so callers must
        // handle null for unknown ids.
        return null;
    }

    /**
     * Replaces the cached list with one supplied by the caller. This takes priority over both the
     * asset and the built-in data for every later get() and lookup. If called before the first
     * get(), the asset is never read at all.
     */
    public static void set(List<SiteConfig> data) {
        // A null argument is ignored, so an existing cache survives, and an empty cache stays
        // empty, which lets the next get() load from the asset as usual.
        if (data == null) {
            // Returns without touching siteConfigList, so the call has no effect at all for null
            // input.
            return;
        }
        // Builds a fresh wrapper instead of changing the old one. A list that a caller got earlier
        // from get() is the old object and does not see the new data.
        siteConfigList = new SiteConfigList();
        // Stores the caller's list reference as is. Both an empty list and duplicate ids are
        // accepted. With an empty list every later lookup returns null, and with duplicates the
        // first occurrence wins.
        siteConfigList.setData(data);
    }

    /**
     * Works like the single-argument lookup, but searches a list the caller supplies, so a
     * candidate list can be checked without installing it with set(). Only a null list falls back
     * to the cached configuration. An empty list is searched as is and yields null, without
     * consulting get().
     */
    public static SiteConfig getSiteConfig(List<SiteConfig> data, int siteId) {
        // Here null means "use the shared configuration", not "no sites", so passing null acts
        // like calling getSiteConfig(siteId).
        if (data == null) {
            // Reassigns only the local parameter. Calling get() here may load and cache the
            // configuration as a side effect, exactly as the other overload does.
            data = get();
        }
        // Scans in list order, so the caller's ordering decides which entry wins when ids repeat.
        // A null element throws NullPointerException when getSite_id is called on it.
        for (SiteConfig siteConfig : data) {
            // The same == test on the reported id as in the other overload. For example, data
            // holding ids 300 and 301 with siteId 301 matches on the second pass.
            if (siteConfig.getSite_id() == siteId) {
                // Returns the element from the given list, not a copy, so the caller gets back the
                // same object it passed in.
                return siteConfig;
            }
        }
        // Returned when nothing matches, for example when siteId is 212 and the list holds only
        // 210, 213 and 214, or when the supplied list is empty.
        return null;
    }
}
