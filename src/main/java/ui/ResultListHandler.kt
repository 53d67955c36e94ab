package ui

/** Receives a query's result list, or null when the query failed. */
interface ResultListHandler : (Any?) -> Any?
