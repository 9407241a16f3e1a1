// Stand-in for the TTT RTC SDK's LocalAudioStats (com.bribetix, not served): statistics the engine reports; the stand-in
// engine measures nothing and never reports them.
package com.bribetix.expansion.bean;

public class LocalAudioStats {
}
