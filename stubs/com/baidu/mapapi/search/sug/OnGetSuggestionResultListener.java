// Stand-in for the Baidu search server: the suggestion search answers from the places putPlace has stored.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
