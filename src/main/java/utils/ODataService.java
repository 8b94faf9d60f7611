/*
 * Holds one constant address string, VERSION_CONTROL, which implementers inherit.
 */
package utils;

public interface ODataService {
    String VERSION_CONTROL = "http://webmob.example/PMCService/WebService.asmx?op=Fetch_AppVersion";
}
