package com.selrania.results;

import com.example.database_and_network.model.NumberStatus;

import java.util.List;

/**
 * refresh is true for server results, and false for cached results and for the empty list given
 * for future days.
 */
interface ResultsLoadListener {
    void onResultsLoaded(List<NumberStatus> data, boolean refresh);
    void onLoadFailed();
}
