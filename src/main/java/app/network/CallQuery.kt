/*
 * Holds three untyped slots. The string form puts classes first, which ListCallback reads as a
 * String, puts where second and the api third.
 */
package app.network

import java.lang.reflect.Method

class CallQuery {
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(api: QueryApi?, classes: String, where: String) {
        third = api
        first = classes
        second = where
    }

    constructor(first: Method?, second: Method?, third: Method?) {
        this.first = first
        this.second = second
        this.third = third
    }
}
