package model

import org.json.JSONObject

/** One object of a query's results: its class name and its JSON. */
class ListItem(val className: String, val json: JSONObject)
