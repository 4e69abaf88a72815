// Stand-in for the Baidu search server: the suggestion search answers from the places putPlace has stored.
package com.baidu.mapapi.search.sug;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final List<SuggestionResult.SuggestionInfo> places = new ArrayList<>();

    private OnGetSuggestionResultListener listener;

    /** The server's data: a place of a city. */
    public static void putPlace(String city, String district, String name) {
        places.add(new SuggestionResult.SuggestionInfo(city, district, name));
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Answers the places of the city whose name holds the keyword. */
    public boolean requestSuggest(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo place : places) {
            if (place.city.equals(option.city) && place.getKey().contains(option.keyword)) {
                found.add(place);
            }
        }
        // Calls the listener before returning, though the real search answers later, from the
        // server.
        listener.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
