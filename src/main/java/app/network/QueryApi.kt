package app.network

/** The query service of the data server, which CallQuery names; the app posts no queries yet. */
interface QueryApi
