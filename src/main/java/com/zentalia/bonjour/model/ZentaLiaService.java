package com.zentalia.bonjour.model;

/**
 * A device that bonjour (mDNS) found: its service name, address and port, and the uuid and
 * security its TXT record gives (the service name and "http" when it gives none).
 */
public class ZentaLiaService {
    private final String name;
    private final String ip;
    private final int port;
    private final String uuid;
    private final String security;

    public ZentaLiaService(String name, String ip, int port, String uuid, String security) {
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.uuid = uuid == null || uuid.isEmpty() ? name : uuid;
        this.security = security == null || security.isEmpty() ? "http" : security;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSecurity() {
        return security;
    }
}
