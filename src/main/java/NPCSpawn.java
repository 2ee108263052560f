/**
 * Records where one NPC appears: its id plus x, y and plane; the constructor's z argument becomes
 * plane.
 */
public class NPCSpawn {

	public int npcId;
	public int x, y, plane;
	
	public NPCSpawn(int id, int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		npcId = id;
		plane = z;
	}
	
	public String toString()
	{
		return npcId+" - "+x+" "+y+" "+plane;
	}
	
	/**
	 * Writes id, x, y and plane separated by single spaces, as in "1 3200 3200 0".
	 */
	public String toDataString()
	{
		return npcId+" "+x+" "+y+" "+plane;
	}

	public int getId() {
		return npcId;
	}

	public int getX() {
		
		return x;
	}

	public int getY() {
		return y;
	}

	public int getPlane() {
		return plane;
	}

	public void setId(int n) {
		
		npcId = n;
	}

	public void setX(int n) {
		x = n;
	}

	public void setPlane(int z) {
		plane = z;
		
	}

	public void setY(int m) {
		y = m;
	}
	
	
}
