/*
 * Carries the chosen ad slot into a provider service's load calls.
 */
package com.telsanor.shelln.coren;

public class ShowInfos {
    public AdInfos m_adInfo = null;
    public int m_ed = 0;
}
