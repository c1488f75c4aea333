/*
 * Supplies ThreeTenBP with time-zone rules read from a named app asset. When ThreeTenBP
 * initializes its providers, it calls initializeProviders, which opens the asset, parses it into a
 * TzdbZoneRulesProvider, closes the stream and registers the provider. A missing or unreadable
 * asset turns into an IllegalStateException that names the asset.
 */
package app.tz;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

final class AssetZoneRulesProvider extends ZoneRulesInitializer {

    private final Context context;
    private final String ruleAsset;

    AssetZoneRulesProvider(Context context, String ruleAsset) {
        this.context = context;
        this.ruleAsset = ruleAsset;
    }

    @Override
    protected void initializeProviders() {
        InputStream is = null;
        TzdbZoneRulesProvider provider;
        // The provider constructor reads the rule data from the stream, so the stream can be
        // closed before the provider is registered.
        try {
            is = context.getAssets().open(ruleAsset);
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            throw new IllegalStateException(ruleAsset + " missing from assets", e);
        } finally {
            // The provider is already built at this point, so a failure while closing the stream
            // is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // oh well
                }
            }
        }

        ZoneRulesProvider.registerProvider(provider);
    }
}
