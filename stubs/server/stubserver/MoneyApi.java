/*
 * Part of the API server stand-in (see ApiServer): membership, commission, withdrawal, invitations and ranking.
 */
package stubserver;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register(ApiServer server) {
    }
}
