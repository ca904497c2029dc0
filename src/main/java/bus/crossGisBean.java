package bus;

/**
 * 환승 검색 결과 빈. crossGisMgr 와 sideLocalMgr 가 쓰는 B_number, B_code, L_name, L_code, Sn 을
 * 모두 SearchBean 이 이미 갖고 있으므로 그대로 물려받는다.
 */
public class crossGisBean extends SearchBean {
}
