/*
 * Supplies a fixed catalogue of device name and model strings through a single static method, with
 * no state kept between calls. Each call to asList builds a brand-new fixed-size list from the
 * string literals, so callers never share one list object and a change one caller makes through
 * set is not seen by later calls. The entries mix marketing names such as "Galaxy S9" with
 * hyphenated model codes such as "SM-G975F", and several appear more than once in forms that
 * differ only in letter case. Any lookup against the list is an exact, case-sensitive comparison
 * unless the caller normalises both sides.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.core;

import java.util.Arrays;
import java.util.List;

/**
 * The suppression key is not one the Java compiler acts on; only an IDE spell-check inspection
 * reads it, so it changes no runtime or compiled behaviour. The class declares no fields and no
 * constructor, so it gets the implicit public no-argument constructor, but an instance would hold
 * nothing: all of its data lives in the static method's literals.
 */
@SuppressWarnings("SpellCheckingInspection")
public class PremiumDevices {

    /**
     * Builds and returns the catalogue on every call rather than caching it, so each call pays for
     * a new varargs array of several hundred references plus its list wrapper. The result is
     * fixed-size: add, remove and clear throw UnsupportedOperationException, while set is allowed
     * and writes through to that call's own backing array. The method never returns null, and the
     * list is never empty. Callers checking membership with contains get a linear scan using
     * String.equals, so "MI 9 SE" and "Mi 9 SE" count as different entries, and so do "P30 Pro"
     * and "P30 pro".
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static List<String> asList() {
        return Arrays.asList("Galaxy S9", "Galaxy S9+", "Galaxy Note9", "Galaxy Note8", "SM-G975F", "SM-G973F", "P20 Pro",
                "VOG-L29", "SM-N975F", "ZenFone Max Pro (M1)", "HUAWEI Mate 20 Pro", "ELE-L29", "vivo 1904", "Redmi 4X", "SM-A507FN",
                "YAL-L21", "RMX1971", "RMX1941", "CPH1931", "vivo 1820", "SM-N970F", "SM-A515F", "MI 9", "Honor 10", "RMX1821", "Y53",
                "SM-A105G", "SM-A805F", "vivo 1806", "MI 8", "SM-G975U", "HUAWEI Mate 20", "Mi 9T Pro", "Mate 20 Pro", "ZenFone Max Pro M2 (ZB630KL/ZB631KL)",
                "vivo 1718", "OnePlus 6", "CPH1989", "V9", "OnePlus6T", "MAR-LX2", "STK-LX1", "Pixel 3", "vivo 1811", "SM-G973U",
                "Mi 9 SE", "A3s", "SM-A705F", "SM-N975U", "SM-M205G", "Pixel 2 XL", "STK-L22", "VOG-L04", "LG G7 ThinQ", "HRY-LX1",
                "INE-LX2r", "Pixel 3a", "SM-A307GN", "vivo 1920", "HRY-LX1T", "Pixel 2", "Pixel 3 XL", "HUAWEI nova 2 lite", "LG Stylo 4",
                "Galaxy J7+", "Honor 9", "vivo 1915", "ZenFone 5 (ZE620KL)", "SM-G970U", "vivo 1817", "vivo 1808", "CPH1605", "SM-A205U",
                "V30", "VOG-L09", "SM-A505GN", "vivo 1906", "Moto Z (2) Force", "Xperia XZ Premium", "Galaxy Note Fan Edition", "RMX2030",
                "Xperia XZ", "ZenFone 4 Max (ZC554KL)", "GM1913", "CPH1917", "vivo 1612", "MI6", "Honor 8", "DUB-LX2", "CPH1907",
                "vivo 1918", "SM-G973W", "SM-A715F", "V20", "SM-A305FN", "SM-A102U", "Mi Note 10", "LM-Q720", "R9s", "SM-N970U", "PCT-L29", "F1f",
                "MIX 2", "Pixel 4 XL", "SM-G975W", "Galaxy A8 Star", "Redmi 3", "ELE-L09", "Pixel 3a XL", "vivo 1910", "VCE-L22", "Xperia XZ2", "MRD-LX2",
                "Mate 20 X", "Pixel 4", "GM1910", "YAL-L41", "CPH1979", "P9 Plus", "SM-N976B", "GM1900", "ZenFone 5Z (ZS620KL/ZS621KL)", "Xperia XA2 Ultra",
                "Galaxy S8 Active", "SM-G975U1", "V40 ThinQ", "LG K20 Plus", "R15", "CPH1951", "vivo Y65", "Pixel XL", "MI MIX 2S", "SM-A505W", "JAT-LX1",
                "SM-G977N", "Pixel", "SM-N975U1", "SM-A705W", "CPH1955", "Galaxy J7 Neo2", "SM-N770F", "Xperia XZ3", "SM-M105G", "RMX1931", "MIX 3", "AMN-LX2",
                "Xperia X Compact", "SM-A205GN", "HD1903", "Xperia XZ1 Compact", "SM-G973U1", "SM-N9750", "MI 6X", "SM-T515", "KSA-LX9", "SM-A405FM", "CPH1919",
                "HUAWEI P20 Lite", "SM-N975W", "GM1903", "GM1917", "KEYone", "SM-A505U", "R17", "HD1913", "Galaxy Tab S4", "LM-G820",
                "F23", "LG Premier Pro", "SM-A305GN", "SM-A7050", "SM-G970W", "CPH1715", "SM-A205YN", "Moto Z", "Xperia X Performance", "LIO-L29", "SM-T295",
                "LM-G810", "SM-G9750", "Xperia Z5 Compact", "MI 8 UD", "A5_Pro", "Moto Z(3)", "SM-G977B", "SM-N971N", "Xperia Z5 Premium", "Live",
                "SM-N976V", "SM-F900F", "moto z4", "LG Stylo 3 Plus", "Mi 5s", "Mi Note 10 Pro", "BlackBerry KEY2", "SM-G9730", "Aurora",
                "ZenFone 4 Selfie Pro (ZD552KL)", "K520", "BKK-L21", "HD1900", "GM1915", "honor 6C Pro", "BLADE V8 SE", "SM-G970U1", "Galaxy J7 Star",
                "Galaxy J7 Pop", "LM-X220", "SM-G973N", "Galaxy S7 Active", "ASUS_Z017DB", "SM-J260T1", "CPH1851", "Find X", "GT3", "ASUS_X00DDB", "Galaxy J7 Crown",
                "ASUS_I001DE", "SM-T725", "SM-N976Q", "MAR-LX1H", "S61", "ASUS_I01WD", "moto g(7) supra", "A51w", "CPH1920", "M5 Note", "CPH1719",
                "SM-P205", "moto e(5) cruise", "R9s Plus", "Galaxy J3 Pop", "SM-A205W", "RMX1903", "LM-G850", "SM-T720", "A7000", "Galaxy J3 Emerge",
                "SM-A705YN", "Y51", "U12+", "Galaxy J7 V", "SM-G975N", "I4113", "SM-G770F", "ZenFone 2 Laser (ZE550KL)", "I4312", "moto e6", "SM-N976U",
                "LG Q7+", "SM-T860", "cp3705A", "SM-G985F", "LG Aristo", "SM-A505YN", "SM-A505U1", "SM-A305YN", "Phone 2", "R7sf", "Galaxy J7 Refine", "CPH2015",
                "ZenFone 2 Laser (ZE500KL)", "HTC U11+", "SM-G988B", "SM-N970U1", "J9110", "SM-G970N", "LG Stylo3", "BlackBerry KEY2 LE", "ZenFone 3 Zoom (ZE553KL)",
                "Shark", "Trekker- X4", "LG V35 ThinQ", "ASUS_Z012DB", "MI 9 SE", "ZenFone Max Pro (M2)", "PH-1", "ZenFone Go (ZC500TG)", "DUB-AL20", "L38011",
                "TAB4 8", "HD1907", "LG G7 One", "Galaxy J3 Orbit", "SM-N9700", "PRO 7", "Galaxy Xcover3", "HUAWEI Y MAX", "SKW-H0", "LM-V500N", "LG Phoenix 4",
                "Xperia XA2 Plus", "HM 2LTE-CU", "5032W", "ASUS_I001DC", "SM-A5070", "Xperia\\xe2\\x84\\xa2 M4 Aqua", "EVR-N29", "Fortune 2", "LM-X320", "MI 5C",
                "Nokia 9", "Mi 4i", "DROID Turbo 2", "MEIZU_M5", "M5c", "TAS-L29", "FP3", "Moto Z Play Droid", "HD1910", "ZenFone Go (ZB452KG)", "NX573J",
                "HUWEI MediaPad T3", "ZenFone 2 Laser (ZE500KG)", "LG X Venture", "Galaxy J3 V", "Vivo XI+", "Galaxy S5 LTE-A", "Aquaris X2", "5048U", "SM-G977U",
                "HD1925", "SM-S102DL", "SM-A908B", "Power", "HAUWEI Y5 Lite 2018", "ROG Phone", "A26C4H", "K350t", "NX591J", "M3s", "SM-G887N", "SM-J337A",
                "TECNO CB7", "I3312", "Neffos X1 Max", "Joy 1 +", "DuraForce PRO 2 with Sapphire shield", "ZenFone Go (ZB552KL)", "HD1905", "REVVLRY+", "KSA-LX3",
                "6062W", "Lenovo L38111", "Xperia XZ2 Premium", "NX629J", "Galaxy J3 Star", "Desire 626s", "HARRY", "Blackview BV9500", "SM-J260A", "U11",
                "A2016b30", "SM-J260AZ", "CPH1721", "REVVLRY", "SM-A2070", "Galaxy Tab E 8.0", "LG X power2", "Galaxy J3 Achieve", "Redmi K20 Pro Premium Edition",
                "SM-G988U", "Galaxy Mega 2", "I3113", "HydrogenONE", "Hisense Infinity E30", "GOME 2017M27A", "itel A16 Plus", "meizu X8", "LG K20 V", "ASUS_I001DA",
                "cp3705AS", "8050E", "Razer Phone", "Vivo XI", "Hisense U965", "AMN-LX1", "Neffos C9", "SKR-A0", "T780H", "Galaxy J3 Top", "Galaxy TabS3", "PRO 7 Plus",
                "Swift 2", "Lenovo TB-8304F1", "Armor_3", "BLADE V0820", "LG Tribute Empire", "P10000 Pro", "A2010-a", "Mi MIX 3 5G", "Xperia Z4", "G Vista",
                "TECNO RB6S", "RMX2020", "A16C3H", "BLADE V8", "CPH1921", "SM-F700F", "Xperia\\xe2\\x84\\xa2 C4 Dual", "GM 9 Pro", "Le S3", "Galaxy J3(2018)",
                "AQUOS ZETA SH-04H", "Aquaris C", "Studio Mega", "Galaxy J3 Eclipse", "SM-A908N", "Desire 820", "Hammer Energy", "Neffos X1", "Note_7P", "SM-G9700",
                "A60Pro", "Blade X Max", "DTEK50", "LM-V450", "Smartphone", "Xperia C3 Dual", "MAR-LX2J", "SM-A505N", "\\xe5\\x8d\\x8e\\xe4\\xb8\\xba\\xe7\\x95\\x85\\xe4\\xba\\xab8",
                "R108", "Y31L", "HLTE300E_ 02", "BLADE A510", "Hisense F17", "LG Tribute Dynasty", "CPH1943", "ZC554KL", "ANE", "N20", "SM-A8050", "SM-G986U", "ASUS_X00ADA",
                "P30 Pro", "S90", "5061", "SM-F907B", "Armor X5", "BLADE A512", "Hisense Infinity E8", "Iris90", "Mobicel_R6", "R7 Plusf", "BOLTON", "DLT-H0", "LGL722DL", "16",
                "3505I_A00", "B16C2G", "GR3 Smart touch", "Hisense F35", "JDN2-L09", "M4 SS4453-R", "Neffos Y5s", "Tommy3", "HTC U11 EYEs", "LE9810", "ASUS_Z00LDD", "C15 Pro", "M760",
                "ZTE BLADE V0920", "BLADE V7 LITE", "Galaxy J7(2015)", "moto e5 go", "RMX1991", "Lenny4 Plus", "PORSCHE DESIGN HUAWEI Mate RS", "SM-A102W", "LAVA LE9820",
                "W_P200CM", "SC-03L", "TAB4 10 Plus", "A37", "QUEST", "moto g(7) optimo (XT1952DL)", "F-02H", "GOME_C7_Note_Plus", "LG K30", "vivo 1606A", "ASUS_Z00UDH",
                "5049Z", "C1-S02", "SHIFT6m", "J8110", "LM-V510N", "MS80", "TCL LX", "Ilium M9s", "Joy 3", "Canvas 6","Huawei Ascend XT2\\xe2\\x84\\xa2", "VFD 730",
                "ZTE AVID 4", "XP8", "HLTE223E", "NX549J", "V1818A", "VFD 630", "\\xe8\\x8d\\xa3\\xe8\\x80\\x808X Max", "Armor 2", "Ilium L1400", "S3", "SCV41", "Stylo 2 V",
                "ASUS_X00TDA", "SMART 9","X charge", "Xperia Z3 Tablet Compact", "C5503", "DLT-A0", "Galaxy A5 (2016)", "J8210", "LG X500", "SM-A606Y", "Flare S8", "N10", "S42",
                "ZenFone Max Pro M1", "15", "BV9600", "SM-S506DL", "Y8", "vivo 1808i", "DAV", "HT70", "K10", "Mobicel_R1", "QS5509A", "RMX1927", "V55C", "VIVO 5R",
                "moto g(7) optimo maxx(XT1955DL)", "Alcatel_5008R", "General Mobile 5 d", "K6000 Pro", "LG Q9", "M4 SS4457", "U20", "\\xe9\\xba\\xa6\\xe8\\x8a\\x925",
                "CUBOT_J3", "Liquid Z520", "PGN518", "SM-F900U", "SM-P200", "Venus E3", "Xperia A4", "ZB501KL", "NX541J", "SHARP AQUOS C10", "SM-N970W", "Studio_XL_2",
                "YNDX-000SB", "ZB500KL", "BV9500Plus", "FS8014", "I4293", "MAX 2", "SM-N920A", "SM-T387W", "it1516 Plus", "ConeXis X1", "G3", "Hisense F25", "Llium L910", "R9Plus",
                "S60 Lite", "ZenFone 5Z (ZS620KL)", "BLADE A6 MAX", "Galaxy Wide2", "Nokia 3.1 C", "PCCM00", "X3", "ZTE Blade V1000", "M13", "PCRM00", "POLYTRON P552", "S60Lite",
                "S68Pro", "i10", "C20F", "GM1920", "Lenovo_K320t", "Nokia X7", "PCLM10", "VIA_A1", "W-V720-OPE", "Z557BL", "GM1925", "I56D2G", "SM-S205DL", "X4+", "vivo 1613",
                "ASUS_X008", "Galaxy Wide3", "Go", "LUNA V55", "POT-LX2J", "Silver_Pro", "Twist", "W_P130", "ZTE Blade V10 Vita RU", "AQUOS sense SH-01K", "Cell", "LS-5201",
                "M4 SS4457-R", "SM-S260DL", "ZE552KL", "5059Z", "ALCATEL ONETOUCH POP 3 (5.5)", "Allure M3 Lite", "I3223", "LEX722", "MUV UP", "P8W", "S99", "X5Pro", "Y72-921",
                "vivo 1813", "ASUS_X00QDA", "Eluga I3", "Explore", "Hisense F19", "LG K20", "LGL322DL", "Lenovo K10", "P30","P31", "SKW-A0", "U989 Pro", "4G", "5053K", "A2017U",
                "S52", "moto g(6) forge", "ART-L29", "G7", "IF9007", "S327", "X9006", "ZTE A2019G Pro", "Axe", "Desire 10 compact", "Nokia 3.1 A", "SCV42", "Venus V6", "WP2", "Z958",
                "LM-X625N", "SC-01M", "Y28", "Galaxy Wide", "I4193", "Leo_2GB", "R7f", "T8s", "U683CL", "\\xe5\\x8d\\x8e\\xe4\\xb8\\xba\\xe7\\x95\\x85\\xe4\\xba\\xab8 Plus", "5024F",
                "ASUS_Z008", "N2 Lite", "RMX1929", "SH-M08", "Ulefone_S11", "Y4", "ZenFone 2 Laser (ZE600KL)", "i5C", "itel A52S Lite", "ART-L28", "Armor_3W", "Cosmo P5s",
                "Lenovo TB-X505L", "ZenPad 10 (Z300CL)", "LAVA LE9830", "LG Prime Plus 4G", "Lenovo L78032", "LenovoTB-X704F/Lenovo TAB4 10 Plus", "MAX1", "MX5", "S5E FULL VIEW",
                "S70Lite", "SM-G981B", "SM-G988N", "SO-02L", "TCL XL2", "5053D_EEA", "A20", "A51f", "BLADE A910", "E561", "Galaxy Feel2", "Infinity 7 Pro", "KIICAA MIX", "Nokia 3 V",
                "POP 1s Pro", "PadFone S (PF500KL)", "SOV40", "ZC553KL", "ASUS_I001D", "CPH1983", "Ilium M7s", "LG Escape 3", "Nokia X5", "Phh-Treble vanilla", "ZTE 2050RU",
                "ZTE Axon 10 Pro", "A30", "Galaxy J7 Aura", "NX589J", "S80", "SC-04L", "SM-G988U1", "Xperia E3", "You", "Z999", "B10", "COVET PRO", "Gigaset GS270", "Le X620",
                "Lenovo tab P10", "M3 Max", "POLYTRON_4G551", "R8006", "SM-N9760", "SO-01M", "U18", "W-K420-TVM", "Xperia ZR", "Z839", "meizu 16Xs", "1861", "F2_LT5216",
                "Galaxy Tab E8.0", "LEAGOO M8", "AQUOS ZETA SH-03G", "G9 PRO", "LGL423DL", "MIX", "RC555L", "SoftBank 305SH", "X52X", "ZenFone 2 Laser (ZE550KG)", "vivo NEX S",
                "5049S", "5053K_EEA", "HTC Bolt", "LUNA V57", "Luna", "M3E", "NX612J", "Neffos Y6", "Nile X", "P30 pro", "SM-T867U", "Ultra Storm", "AQUOS ZETA SH-01H", "AWM533",
                "Fly4", "POP 4 6\" 4G android", "Quantum Lio +", "R50A", "Rebel 3", "V1732A", "V30+", "Xperia E3 Dual", "ZONE4", "Aqua Ace", "BOLD N1", "M20i", "M50 STAR", "Nokia 2 V",
                "Plus", "SC-02M", "SM-F9000", "SM-G977P", "SOV41", "ZTE Blade A7 2019RU", "Zmax 3", "iQE200", "704KC", "Alcatel_5056O", "Cool C1", "F-02L", "G3 Beat", "J8170",
                "K7_Pro", "L51 BLITZ", "PSPCL30A0", "Primo GM3+", "SM-A202K", "STELLAR M1", "STG S30", "Warp 7", "XiaoMi A2", "Z8POCKET", "ZTE Blade A522", "ZTE Blade A7 2020RU", "5054N",
                "Excite Prime", "Galaxy Tab A Lite", "I5E", "Lenovo YT-X705F", "Neffos N1", "S9 TOPAZ", "SH-04L", "SM-A405S", "SM-A705U", "VIA_S", "ZTE Blade V1000RU", "moto e6 (XT2005DL)",
                "u972", "AQUOS CRYSTAL X", "ASK-AL00x", "ASUS_I001DB", "Aquaris Vs", "F-01K", "FREDDY", "L65", "M7 lite", "S6 Plus", "Z12", "ZTE Blade A7s",
                "ZenFone 3 Ultra (ZU680KL)", "Zenfone Max Pro M2", "AX920", "Blackview BV4000Pro", "Commercial tablet 8\" (M800M)", "Cosmo L", "F30", "Galaxy J3 Aura", "K12", "K88", "L590A",
                "MI 9T Pro", "SM-F900U1", "SM-G977T", "ZenFone Go (ZB551KL)", "Active", "C500","Find X \\xe5\\x85\\xb0\\xe5\\x8d\\x9a\\xe5\\x9f\\xba\\xe5\\xb0\\xbc", "K504", "L52 PRO",
                "Liquid T2", "NX529J", "R19", "S49_POISE", "SM-F700U", "SMART_4G_GEN_C_5.5", "SUGAR F9", "SWITCH", "V1921A", "W-V800-TVM", "X55", "GRAND 5.5 HD", "GS100", "P609",
                "Studio G2 HD", "Sunny2 Plus", "Y12", "ZTE N939Sc", "5039D_EEA", "AQUOS R compact 701SH", "Altitude 2", "Centric CM3321", "Galaxy Tab A(2018, 10.5)", "I509", "L53", "M535",
                "MI 9T", "Redmi Note 5A Lite", "SM-G981U1", "Z6621O", "ZTE Blade A5 2020", "vivo X3S", "6004", "Digi C2", "G550KL", "H8", "Hisense V8", "Impress Grip", "LEX829",
                "LUNA G62", "M7", "MI 9 Lite", "P545", "P551S", "Power Five Evo", "Rocket", "S5506", "SHV45-u", "SM-T727V", "SMART 4G MAX 5.5", "Twist XL", "U FEEL FAB", "U504TL",
                "Zenfone Max Pro M1", "arrows Be F-05J", "3622A", "AQUOS SERIE mini SHV38", "ASUS_X00TDE", "C13 Pro", "Flare_S8_Pro", "MITO_A19_1GB", "Max3", "NX505J", "SPARK CM",
                "Soundphone S2", "Studio_J8M", "Z5151V", "Z6201V", "ZD552KL", "Zmax One", "generic_a15", "i15", "ASUS_X01BD", "BQ-5517L TWIN PRO", "Bolt Mega", "Desire 550/ 555", "Digi K2",
                "Flare_S7_Prime", "KEMPLER_P1", "KYOCERA-E6920", "TAB 3 850F", "U FEEL GO", "Xplay6", "Z6", "vivo Y66L", "3636a", "Alumini 3 Plus", "K535", "LG G Pad III 8.0", "LG G Pad X 8.3",
                "Luck", "M50 MAX", "M50A MAX", "NX569H", "PSPCL20A0", "Pixel C", "STELLAR P1", "Titan", "V1936A", "Y8C", "iris 810", "mobiistar X", "A53m", "BQ-5059 Strike Power", "Che2-L23",
                "FLOW 5+", "Fly5_lite", "Fog", "Grand M2 LTE", "M2", "MI A3", "Moto G5", "SH-M09", "SMART 4G GEN C 4.0\"", "SUGAR S9", "Star 6.0 G65", "TECNO RB7S",
                "Tesla Smartphone 9.1", "V1813BA", "itel A16 Plus RU", "lPHONEX", "3006", "5054D", "AGM X3", "ASUS_X00T", "Amazing A50", "BQ-5731L", "BV8000Pro_RU", "EDA50",
                "Ellipsis \\xc2\\xae 10 HD", "G550", "K3DX-V5G", "LEX821", "Linx Pay 4G LS5053ML", "Moto G5 Plus (XT1683)", "NOA N2", "P13_Blue", "PSP3530DUO", "Primo RM2 mini",
                "RAVOZ Z5", "REX", "SM-A102N", "SM-G975X", "SM-T725C", "URBANO L03", "V1922A", "ZUMBO S2", "Asus Zenfone Max Pro M2", "Benefit_M9", "DM-01K", "Flare S5 Power",
                "Fun_LTE", "HM NOTE 1S CU", "Hammer_Energy_3G", "K4000", "K80", "LG G Pad IV 8.0 FHD LTE", "LeMoov2", "Letv X507", "M40A", "ME", "Mate10 Pro", "Motorola One Vision",
                "Phone M2", "Power Plus Pro", "T155", "TSD Octa A0520P", "Titan_T3", "U602", "Voyage V6", "Y9s", "iris 600", "m3", "A10 Lite 2019", "A5010", "AS8",
                "Famous_TAB_10", "FreedomTurboXL", "G5 plus", "Hisense A6", "Impress Eagle", "J3", "Kogan Agora XS", "MI MIX", "Moto G5 Plus (XT1681)", "Nomi i5510",
                "PH50", "Phone X3", "PowerFiveMaxLite", "R106", "SL05", "SM-J327P-Droidom", "SM-N970X", "SM-T727A", "TAS-TL00", "Techpad M6", "VisionBook P50 Plus LTE",
                "W-V720-SUN", "X2-HT", "Z6530V", "ZD553KL", "vivo Y66i", "A9x", "BQ-5514L", "CAMOM 11", "Constellation X", "Galaxy M30", "HOT_5", "Ixion MS350", "Joy HG5024M",
                "LeNumero1", "M16", "Max 2", "Mi 9", "NOA H4se", "Neon", "Note 8", "PSP3513DUO_RU", "Priori 5", "Prodigi Connect 12", "ROCKET", "Realme 5", "S440", "S5501",
                "SDQ_52001G", "STUDIO MAX", "Singtech_Q2", "T1X_NEW", "TAB 10.1", "WaveS", "X17_S", "Xperia ZL2", "Xperia\ufffdXA2 Ultra", "brown tab1", "chronos_era", "iQ1517",
                "myPhone_FUN_18x9_EEA", "verykools5004");
    }


}
