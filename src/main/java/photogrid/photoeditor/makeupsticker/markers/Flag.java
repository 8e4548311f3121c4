package photogrid.photoeditor.makeupsticker.markers;

/**
 * 用来标记类的接口
 */
public interface Flag {
	
}
