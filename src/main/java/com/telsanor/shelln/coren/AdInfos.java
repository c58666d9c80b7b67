package com.telsanor.shelln.coren;

/**
 * One registered ad slot. Providers: 1 Facebook, 2 AdMob, 3 Unity Ads. Unit types: "1" native,
 * "2" banner, "3" interstitial, "4" rewarded video, "5" Facebook banner view.
 */
public class AdInfos {
    public String m_PosId = null;
    public String m_AdPTp = null;
    public String m_AdUTp = null;
    /** The network's unit or placement id. */
    public String m_AdPara = null;
    /** AdMob banner size: 2 banner, 3 medium rectangle, any other full width. */
    public int sizeTp = 0;

    public AdInfos() {
    }

    public AdInfos(AdInfos info) {
        m_PosId = info.m_PosId;
        m_AdPTp = info.m_AdPTp;
        m_AdUTp = info.m_AdUTp;
        m_AdPara = info.m_AdPara;
        sizeTp = info.sizeTp;
    }
}
