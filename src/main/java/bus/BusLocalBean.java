package bus;

/**
 * 노선 정류소 목록 빈. SearchMgr.selectLocal 이 쓰는 L_code, L_name 을 SearchBean 에서 물려받는다.
 */
public class BusLocalBean extends SearchBean {
}
