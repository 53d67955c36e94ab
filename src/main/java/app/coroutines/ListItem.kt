package app.coroutines

/** A job that a list keeps so that it can be cancelled later, such as a held button's repeat. */
typealias ListItem = kotlinx.coroutines.Job
