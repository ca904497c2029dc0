/*
 * Runs one saved place through insert, list, update and delete. The id is read back from the list,
 * because insert returns only a flag.
 */
package bus;

import static org.junit.Assert.*;

import org.junit.Test;

/** 사용자가 저장한 장소: 넣기, 목록, 고치기, 지우기 */
public class UserLocalInfoMgrTest {
	UserLocalInfoMgr mgr = new UserLocalInfoMgr();

	@Test
	public void savedPlaceLifecycle() {
		UserLocalInfoBean place = new UserLocalInfoBean();
		place.setLocalName("우리집");
		place.setLocalTel("051-000-0000");
		place.setLocalMemo("버스 정류소 앞");
		place.setIpAddress("127.0.0.1");
		place.setLatitude("35.1");
		place.setLongitude("129.05");
		assertTrue(mgr.insertLocalInfo(place));
		// The new row is found by scanning the whole list for its name.
		UserLocalInfoBean saved = find("우리집");
		assertNotNull(saved);
		assertEquals("버스 정류소 앞", saved.getLocalMemo());
		assertEquals("129.05", saved.getLongitude());

		String id = Integer.toString(saved.getId());
		// An id that is not a number makes the update return false.
		assertFalse(mgr.updateLocalInfo(place, "x"));
		place.setLocalName("회사");
		assertTrue(mgr.updateLocalInfo(place, id));
		// The memo survives the rename because the same bean is written again.
		assertEquals("버스 정류소 앞", find("회사").getLocalMemo());

		assertTrue(mgr.deleteLocalInfo(saved.getId()));
		// The second delete returns false because the row is already gone.
		assertFalse(mgr.deleteLocalInfo(saved.getId()));
	}

	UserLocalInfoBean find(String name) {
		for (Object o : mgr.viewAllLocalInfo()) {
			UserLocalInfoBean bean = (UserLocalInfoBean) o;
			if (name.equals(bean.getLocalName())) return bean;
		}
		return null;
	}
}
