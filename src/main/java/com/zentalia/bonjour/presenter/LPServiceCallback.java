package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.ZentaLiaService;

/**
 * Hears the services LPServiceManager browses: found, gone, found again with other data, and
 * ready (browsing has begun on a network; the service is null).
 */
public interface LPServiceCallback {
    void LPServiceAdd(ZentaLiaService lpService);

    void LPServiceRemove(ZentaLiaService lpService);

    void LPServiceUpdate(ZentaLiaService lpService);

    void LPServiceReady(ZentaLiaService lpService);
}
