/*
 * Holds the base URL that RetroFactory builds its main services on.
 */
package com.soldelor.enterprise.project.http

object Config {
    const val BASE_URL = "https://api.shop.example/api/"

}
