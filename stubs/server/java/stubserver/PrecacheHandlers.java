package stubserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;

/**
 * The web version's resources (table webResources: app, u, revision, body): the precache manifest of each
 * web app, which WebResourceService reads, and the resources that it lists, each fetch counted on its row.
 */
class PrecacheHandlers {

    /** the web apps whose manifests the app reads: the supplier's and the dealer's */
    static final String[] APPS = {"ydh/v2", "agentV2/dist"};

    static void register(final StandInServer s) {
        final Store store = s.store;
        final StandInServer.Handler resource = new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                for (ObjectNode row : store.rows("webResources")) {
                    if (r.path.equals("/app/" + row.path("app").asText() + row.path("u").asText())) {
                        row.put("fetched", row.path("fetched").asInt() + 1);
                        return row.path("body").asText().getBytes(StandardCharsets.UTF_8);
                    }
                }
                throw new ApiError(404, "没有这个资源：" + r.path);
            }
        };
        for (final String app : APPS) {
            s.routeOpen("/app/" + app + "/precache-manifest.json", new StandInServer.Handler() {
                public Object handle(Request r) {
                    // the app's resources, each served from now on; the revision is the newest of theirs
                    ObjectNode manifest = store.json().createObjectNode();
                    ArrayNode entries = manifest.putArray("manifast");
                    String revision = "";
                    for (ObjectNode row : store.where("webResources", "app", app)) {
                        entries.addObject().put("u", row.path("u").asText());
                        s.routeOpen("/app/" + app + row.path("u").asText(), resource);
                        if (row.path("revision").asText().compareTo(revision) > 0) {
                            revision = row.path("revision").asText();
                        }
                    }
                    manifest.put("version", app);
                    manifest.put("reversion", revision);
                    return manifest.toString().getBytes(StandardCharsets.UTF_8);
                }
            });
        }
    }
}
