// Stand-in for the Adjust SDK (not served): an ad-revenue record, as the app fills it.
package com.adjust.sdk;

public class AdjustAdRevenue {
    public final String source;
    public Double revenue;
    public String currency;
    public String network;
    public String unit;
    public String placement;

    public AdjustAdRevenue(String source) { this.source = source; }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String network) { this.network = network; }

    public void setAdRevenueUnit(String unit) { this.unit = unit; }

    public void setAdRevenuePlacement(String placement) { this.placement = placement; }
}
