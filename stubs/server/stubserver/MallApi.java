/*
 * Part of the API server stand-in (see ApiServer): the points mall, shipping addresses and exchange orders.
 */
package stubserver;

final class MallApi {
    private MallApi() {
    }

    static void register(ApiServer server) {
    }
}
