/*
 * Part of the API server stand-in (see ApiServer): coins and dividends, the lottery and teams.
 */
package stubserver;

final class CoinApi {
    private CoinApi() {
    }

    static void register(ApiServer server) {
    }
}
