// Stand-in for the Baidu search server: the suggestion search answers from the places putPlace has stored.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    /** Null when nothing matches. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        final String city;
        private final String district;
        private final String key;

        SuggestionInfo(String city, String district, String key) {
            this.city = city;
            this.district = district;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public String getDistrict() {
            return district;
        }
    }
}
